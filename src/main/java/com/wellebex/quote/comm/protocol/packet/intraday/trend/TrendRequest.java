/*
 * Holds the stocks and field tags of a trend request and reports their counts. Both start empty,
 * so both sizes are 0 until set.
 */
package com.wellebex.quote.comm.protocol.packet.intraday.trend;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a multi-stock trend request: the stocks and the field tags asked for.
 */
public class TrendRequest extends RequestBody {
    private List<CodeInfo> codeInfoList = new ArrayList<CodeInfo>();
    private byte[] fieldList = new byte[0];

    /**
     * Keeps the list that is given, not a copy; a null makes getRequestStockSize throw.
     */
    public void setCodeInfoList(ArrayList<CodeInfo> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }

    public int getRequestStockSize() {
        return codeInfoList.size();
    }

    public void setFieldList(byte[] fieldList) {
        this.fieldList = fieldList;
    }

    public int getRequestFieldSize() {
        return fieldList.length;
    }
}
