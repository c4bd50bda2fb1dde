/*
 * LitePal-persisted record of a user's smoking profile and plan: sex, age, brand, daily count,
 * money figures, plan length, current and target counts, start date and name, each exposed through
 * a plain getter and setter.
 */
package com.obdenex.record.diy.entity;

import org.litepal.crud.LitePalSupport;

public class HbModel extends LitePalSupport {
    //性别
    private int sex;
    //年龄
    private String age;
    //抽烟品牌
    private String brand;
    //平均每天抽烟数量
    private int averageCount;
    //金额
    private double money;
    /**
     * jynum is filled by the five-argument constructor or setJynum, count only through setCount.
     */
    private double jynum;
    private int count;
    //计划天数
    private int days;
    //当前根数
    private int nowCount;
    //目标根数
    private int targetCount;
    //开始计划日期
    private String planStartDate;
    //名字
    private String name;


    /**
     * Debug text that lists every numeric field plus age and brand, but leaves out name and
     * planStartDate.
     */
    @Override
    public String toString() {
        return "HbModel{" +
                "age='" + age + '\'' +
                ", sex=" + sex +
                ", brand='" + brand + '\'' +
                ", averageCount=" + averageCount +
                ", money=" + money +
                ", jynum=" + jynum +
                ", count=" + count +
                ", days=" + days +
                ", nowCount=" + nowCount +
                ", targetCount=" + targetCount +
                '}';
    }

    /**
     * Fills only the profile part; averageCount, count, days, nowCount and targetCount stay 0, and
     * planStartDate and name stay null, until their setters run.
     */
    public HbModel(int sex, String age, String brand, double money, double jynum) {
        this.sex = sex;
        this.age = age;
        this.brand = brand;
        this.money = money;
        this.jynum = jynum;
    }

    /**
     * The no-argument constructor lets LitePal create instances when it reads rows back; all
     * fields start at 0 or null.
     */
    public HbModel() {
    }

    public String getAge() {
        return age;
    }

    public int getAverageCount() {
        return averageCount;
    }

    public String getBrand() {
        return brand;
    }

    public int getCount() {
        return count;
    }

    public int getDays() {
        return days;
    }

    public double getJynum() {
        return jynum;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNowCount() {
        return nowCount;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public int getSex() {
        return sex;
    }

    public int getTargetCount() {
        return targetCount;
    }




    /**
     * Setters only assign; values reach the database when the record is saved through
     * LitePalSupport.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setAverageCount(int averageCount) {
        this.averageCount = averageCount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setJynum(double jynum) {
        this.jynum = jynum;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

}
