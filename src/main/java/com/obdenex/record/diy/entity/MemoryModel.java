package com.obdenex.record.diy.entity;

import org.litepal.crud.LitePalSupport;

/** One memory picture (LitePal table MemoryModel), grouped by its year. */
public class MemoryModel extends LitePalSupport {
    private String year;
    private String img;

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }
}
