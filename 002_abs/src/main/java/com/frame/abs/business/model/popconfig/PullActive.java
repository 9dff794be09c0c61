package com.frame.abs.business.model.popconfig;

/**
 * 拉活弹窗配置（任务拉活弹窗）。
 * Adds no fields. The class itself serves as the key in PopFactoryConfig's map.
 */
public class PullActive extends BasePopConfig {

}
