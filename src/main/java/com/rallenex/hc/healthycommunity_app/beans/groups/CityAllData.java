package com.rallenex.hc.healthycommunity_app.beans.groups;

import java.io.Serializable;

/**
 *  全部省市区汇总
 */

public class CityAllData implements Serializable {

}
