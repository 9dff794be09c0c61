package com.frame.abs.business.model.popconfig;

/**
 * 本地反作弊检测配置。
 * Adds no fields. The class itself serves as the key in PopFactoryConfig's map.
 */
public class LocalAntiCheating extends BasePopConfig {

}
