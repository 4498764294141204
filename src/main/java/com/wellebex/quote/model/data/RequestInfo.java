/*
 * Holds the fields of a K-line request body; it has setters only, each storing its value as given.
 */
package com.wellebex.quote.model.data;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.RequestBody;

/**
 * The body of a K-line request: the code, the base period asked of the server, the number of bars
 * (day count) and the position to begin from.
 */
public class RequestInfo extends RequestBody {
  private CodeInfo codeInfo;
  /**
   * period and day are shorts, so values must fit in 16 signed bits; for example, at most 32767
   * bars.
   */
  private short period;
  private short day;
  private int beginPosition;

  public void setCodeInfo(CodeInfo codeInfo) {
    this.codeInfo = codeInfo;
  }

  public void setPeriod(short period) {
    this.period = period;
  }

  public void setDay(short day) {
    this.day = day;
  }

  public void setBeginPosition(int beginPosition) {
    this.beginPosition = beginPosition;
  }
}
