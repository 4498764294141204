/*
 * Wraps the reply that carries simplified ex-rights data. parseAnswer decodes the bytes into
 * ExRightsData, keeps that object both here and as the base answerData, then runs the answer-key
 * check. getSize reports the decoded item count, or 0 until a parse succeeds.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.net.market.packet.intraday.exrights.model.ExRightsData;

import java.util.List;

public class ExRightsReply extends QuoteBaseMessage {

  private ExRightsData exRightsData;

  /**
   * <pre>
   * 将应答数据自节数组转化为公共基类应答对象。
   * </pre>
   */
  @Override
  public final boolean parseAnswer(byte[] _byte) {
    try {
      exRightsData = new ExRightsData(_byte);
      // answerData must be set before applyAnswerKey, because that method returns early while
      // answerData is null.
      answerData = exRightsData;
      applyAnswerKey();
    } catch (Exception e) {
      setErrorInfo("简化除权数据报文解包失败！");
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * <pre>
   * 获取除权数据的品种个数。
   * </pre>
   */
  public int getSize() {
    if (exRightsData == null) {
      return 0;
    }
    return exRightsData.getSize();
  }

  /**
   * <pre>
   * 设置请求应答的品种信息。
   * </pre>
   */
  public void setReqCodeInfo(CodeInfo _info) {
    if (_info == null) {
      return;
    }
    setRequestInfo(_info);
    applyRequestKey(_info);
  }

  /**
   * <pre>
   * 设置请求的品种列表。
   * </pre>
   * 
   * @param _codeList 品种列表。
   */
  public void setReqCodeList(List<CodeInfo> _codeList) {
    if (_codeList == null) {
      return;
    }
    for (CodeInfo _codeInfo : _codeList) {
      setRequestInfo(_codeInfo);
    }
  }

  /**
   * <pre>
   * 构造函数，简化除权数据的入口。
   * </pre>
   */
  protected ExRightsReply() {
    // The byte-array base constructor builds no requestData, so applyRequestKey has no effect on
    // this object.
    super(null);
  }

}
