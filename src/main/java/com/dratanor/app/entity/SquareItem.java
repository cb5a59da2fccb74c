/*
 * Builds a fixed list of four cards from four parallel static arrays, turning entry i of each
 * array into one SquareBean.
 */
package com.dratanor.app.entity;

import java.util.ArrayList;
import java.util.List;

public class SquareItem {
  public static String[] titles = {
      "黑科技大混剪系统",
      "品牌全域流量训练营（豪华版）",
      "品牌全域流量训练营（进阶版）",
      "品牌全域流量训练营（试学版）"

  };

  public static String[] urls = {
      "https://img.media.example/app/business/heikeji/cover.jpg",
      "https://img.media.example/app/business/pinpailiuliang12/cover.jpg",
      "https://img.media.example/app/business/pinpailiuliang3/cover.jpg",
      "https://img.media.example/app/business/pinpailiuliang1/cover.png"
  };

  public static Integer[] posterTypes = {
      9, 8, 7, 11
  };

  public static String[] types = {
      "107", "106", "105", "109"
  };

  /**
   * The loop runs to urls.length and indexes the other three arrays with the same i, so all four
   * must keep equal length and matching order. A shorter array throws
   * ArrayIndexOutOfBoundsException. Each call returns a new list of new beans.
   */
  public static List<SquareBean> getSquareList() {
    List<SquareBean> list = new ArrayList<>();
    for (int i = 0; i < urls.length; i++) {
      SquareBean squareBean = new SquareBean();
      squareBean.title = titles[i];
      squareBean.src = urls[i];
      // posterTypes holds Integer objects that are unboxed here, so a null element would throw a
      // NullPointerException.
      squareBean.poster_type = posterTypes[i];
      squareBean.types = types[i];
      list.add(squareBean);
    }

    return list;
  }


}
