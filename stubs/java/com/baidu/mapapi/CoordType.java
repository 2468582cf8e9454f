// Stand-in for the Baidu map SDK's CoordType (com.baidu.mapapi), which no registry here serves.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
