/*
 * Builds a new list of ProductHotNameBean entries from two parallel static arrays, pairing
 * titles[i] with types[i].
 */
package com.dratanor.app.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductHotNameItem {
    public static String[] titles = new String[]{"一元购", "9.9专区", "明星爆品", "食品饮料", "日用百货", "美妆护肤", "母婴童玩", "服饰鞋包", "数码家电", "家庭清洁", "家纺布艺"};
    /**
     * Both arrays are public and non-final, so reassigning either changes later lists.
     */
    public static String[] types = new String[]{"100", "99", "0", "1", "6", "4", "10", "11", "14", "12", "13"};

    public static List<ProductHotNameBean> getProductHotNameList() {
        ArrayList<ProductHotNameBean> arrayList = new ArrayList<>();
        // The loop is bounded by titles.length, so a shorter types array throws
        // ArrayIndexOutOfBoundsException; index 2 yields type "0".
        for (int i = 0; i < titles.length; i++) {
            ProductHotNameBean productHotNameBean = new ProductHotNameBean();
            productHotNameBean.name = titles[i];
            productHotNameBean.types = types[i];
            arrayList.add(productHotNameBean);
        }
        return arrayList;
    }
}
