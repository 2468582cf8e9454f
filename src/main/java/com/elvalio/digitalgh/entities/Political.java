package com.elvalio.digitalgh.entities;

/**
 * 政治面貌统计
 */
public class Political {
}
