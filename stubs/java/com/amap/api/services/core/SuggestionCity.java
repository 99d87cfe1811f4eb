// Stand-in for AMap's search SDK (com.amap.api.services): a city suggested when nothing is found (the stand-in suggests none).
package com.amap.api.services.core;

public class SuggestionCity {
}
