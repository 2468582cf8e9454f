// Stand-in for the Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode), which no registry here serves.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
