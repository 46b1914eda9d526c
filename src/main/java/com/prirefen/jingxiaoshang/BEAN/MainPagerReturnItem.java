package com.prirefen.jingxiaoshang.BEAN;

/**
 * 主页退换货列表的一行，字段与维修工单的一行相同：is_modify 为 "1" 时可重新编辑
 */
public class MainPagerReturnItem extends MainPagerRepairItem {
}
