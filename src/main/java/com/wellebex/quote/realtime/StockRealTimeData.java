package com.wellebex.quote.realtime;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.util.data.binary.codec.ByteReader;

public class StockRealTimeData extends RealTimeData {

    private int close;
    private int stopFlag;
    private int reserved1;
    private int reserved2;
    private int reserved3;
    private int reserved4;
    private char reserved;

    private CodeInfo codeInfo;
    private float      money;
    private int        atpTotal;
    private float      atpMoney;
    private short      currentMin;
    private short      second;
    private int        isATP;
    private int        size;
    private static final int LENGHT = 74;

    @Override
    public int getHand() {
        return 0;
    }

    @Override
    public int getOpen() {
        return 0;
    }

    @Override
    public int getMaxPrice() {
        return 0;
    }

    @Override
    public int getMinPrice() {
        return 0;
    }

    @Override
    public long getTotal() {
        return 0;
    }

    public void setTotal(long total) {
    }

    @Override
    public float getTotalAmount() {
        return 0;
    }

    @Override
    public int getNationDebtratio() {
        return 0;
    }

    @Override
    public int getNewPrice() {
        return 0;
    }

    public float getATPMoney() {
        return atpMoney;
    }

    public int getATPTotal() {
        return atpTotal;
    }

    public int getClose() {
        return close;
    }

    public CodeInfo getCodeInfo() {
        return codeInfo;
    }

    public short getCurrentMin() {
        return currentMin;
    }

    public int getIsATP() {
        return isATP;
    }

    public float getMoney() {
        return money;
    }

    public char getReserved() {
        return reserved;
    }

    public int getReserved1() {
        return reserved1;
    }

    public int getReserved2() {
        return reserved2;
    }

    public int getReserved3() {
        return reserved3;
    }

    public int getReserved4() {
        return reserved4;
    }

    public short getSecond() {
        return second;
    }

    public int getSize() {
        return size;
    }

    public int getStopFlag() {
        return stopFlag;
    }

    public void setATPMoney(float atpmoney) {
        atpMoney = atpmoney;
    }

    public void setATPTotal(int atptotal) {
        atpTotal = atptotal;
    }

    public void setBuyCount1(long buycount1) {
        buyCount1 = buycount1;
    }

    public void setBuyPrice1(int buyprice1) {
        buyPrice1 = buyprice1;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setCodeInfo(CodeInfo codeinfo) {
        codeInfo = codeinfo;
    }

    public void setCurrentMin(short currentmin) {
        currentMin = currentmin;
    }

    public void setIsATP(int isatp) {
        isATP = isatp;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setReserved(char reserved) {
        this.reserved = reserved;
    }

    public void setReserved1(int reserved1) {
        this.reserved1 = reserved1;
    }

    public void setReserved2(int reserved2) {
        this.reserved2 = reserved2;
    }

    public void setReserved3(int reserved3) {
        this.reserved3 = reserved3;
    }

    public void setReserved4(int reserved4) {
        this.reserved4 = reserved4;
    }

    public void setSecond(short second) {
        this.second = second;
    }

    public void setSellCount1(long sellcount1) {
        sellCount1 = sellcount1;
    }

    public void setSellPrice1(int sellprice1) {
        sellPrice1 = sellprice1;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStopFlag(int stopflag) {
        stopFlag = stopflag;
    }

    public static int getLENGTH() {
        return LENGHT;
    }

    @Override
    public int getLength() {
        return LENGHT;
    }

    public StockRealTimeData(byte[] b, int offset) throws Exception {
        if (b.length < offset + LENGHT) {
            throw new Exception("Can't Constructs StockRealTimeData Object");
        }

        isATP = ByteReader.readShort(b, offset);
        offset += 2;
        size = ByteReader.readShort(b, offset);
        offset += 2;
        codeInfo = new CodeInfo(b, offset);
        offset += CodeInfo.LENGTH;
        currentMin = ByteReader.readShort(b, offset);
        offset += 2;
        second = ByteReader.readShort(b, offset);
        offset += 2;
        close = ByteReader.readInt(b, offset);
        offset += 4;
        offset += 4; //unused field
        money = ByteReader.readFloat(b, offset);
        offset += 4;
        atpTotal = ByteReader.readInt(b, offset);
        offset += 4;
        atpMoney = ByteReader.readFloat(b, offset);
        offset += 4;
        buyPrice1 = ByteReader.readInt(b, offset);
        offset += 4;
        buyCount1 = ByteReader.readIntAsLong(b, offset);
        offset += 4;
        sellPrice1 = ByteReader.readInt(b, offset);
        offset += 4;
        sellCount1 = ByteReader.readIntAsLong(b, offset);
        offset += 4;
        stopFlag = ByteReader.readInt(b, offset);
        offset += 4;
        reserved1 = ByteReader.readInt(b, offset);
        offset += 4;
        reserved2 = ByteReader.readInt(b, offset);
        offset += 4;
        reserved3 = ByteReader.readInt(b, offset);
        offset += 4;
        reserved4 = ByteReader.readInt(b, offset);
        offset += 4;
        if (b != null && offset + 2 <= b.length)
            reserved = (char) (((b[offset++] & 0xff) << 8) + (b[offset++] & 0xff));
        else
            reserved = '\u0000';
    }

}
