/*
 * Holds one bar as KlineAnswer builds it. Prices are raw integers that callers scale by the price
 * unit. Every field except the date and the ratio can be replaced through its setter.
 */
package com.wellebex.quote.model.data;

/**
 * One K-line bar of a K-line answer: date, open, high, low and close prices (integers in the
 * market's price unit), volume (total), money and the national-debt repurchase ratio.
 */
public class StockCompDayData {
  /**
   * The date as read unsigned from 4 bytes, kept in a long.
   */
  private long date;
  private int openPrice;
  /**
   * maxPrice is the bar's high and minPrice its low, matching KlineAnswer's argument order.
   */
  private int maxPrice;
  private int minPrice;
  private int closePrice;
  private long money;
  /**
   * The traded volume, as distinct from money, the traded amount.
   */
  private long total;
  /**
   * Has no setter, so it is fixed at construction.
   */
  private int nationalDebtRatio;

  public StockCompDayData(long date, int openPrice, int maxPrice, int minPrice, int closePrice,
      long money, long total, int nationalDebtRatio) {
    this.date = date;
    this.openPrice = openPrice;
    this.maxPrice = maxPrice;
    this.minPrice = minPrice;
    this.closePrice = closePrice;
    this.money = money;
    this.total = total;
    this.nationalDebtRatio = nationalDebtRatio;
  }

  public long getDate() {
    return date;
  }

  public int getOpenPrice() {
    return openPrice;
  }

  public void setOpenPrice(int openPrice) {
    this.openPrice = openPrice;
  }

  public int getMaxPrice() {
    return maxPrice;
  }

  public void setMaxPrice(int maxPrice) {
    this.maxPrice = maxPrice;
  }

  public int getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(int minPrice) {
    this.minPrice = minPrice;
  }

  public int getClosePrice() {
    return closePrice;
  }

  public void setClosePrice(int closePrice) {
    this.closePrice = closePrice;
  }

  public long getMoney() {
    return money;
  }

  public void setMoney(long money) {
    this.money = money;
  }

  public long getTotal() {
    return total;
  }

  public void setTotal(long total) {
    this.total = total;
  }

  public int getNationalDebtRatio() {
    return nationalDebtRatio;
  }
}
