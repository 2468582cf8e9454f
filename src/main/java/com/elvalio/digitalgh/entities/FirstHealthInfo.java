package com.elvalio.digitalgh.entities;

/**
 * 员工首次填报的个人健康信息
 */
public class FirstHealthInfo {
}
