/*
 * Base for quote messages that pairs an outgoing RequestData with a decoded AnswerData. The
 * (functionId, type) constructor builds the request and its head, which applyRequestKey,
 * setRequestType and attachRequestData then fill. parseAnswer, which replies override, fills
 * answerData and runs applyAnswerKey. The request getters need that constructor and the answer
 * getters need a successful parse, because both dereference their object directly. index is a
 * cursor that setIndex keeps within getDataSize, which subclasses override.
 */
package com.wellebex.quote.intraday;

import com.wellebex.quote.model.AnswerData;
import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.DataHead;
import com.wellebex.quote.model.RequestBody;
import com.wellebex.quote.model.RequestData;
import com.wellebex.quote.net.market.packet.BaseMessage;

public class QuoteBaseMessage extends BaseMessage {
  /** * 请求数据。 */
  protected RequestData requestData;
  /** * 应答数据。 */
  protected AnswerData answerData;
  /** * 默认应答数据个数。 */
  protected int pageSize = 32;
  /** * 价格单位，用于整数价格与小数价格间的换算。 */
  protected float priceUnit = 1000f;
  /** * 当前位置序号。 */
  protected int index;

  /**
   * No requestData is built here, so applyRequestKey does nothing, while setRequestType and the
   * request getters need requestData to exist.
   */
  protected QuoteBaseMessage(byte[] _byte) {
    super(_byte);
  }

  /**
   * <pre>
   * 构造函数，包体类型配置。
   * </pre>
   */
  protected QuoteBaseMessage(int functionId, int type) {
    super(109, functionId);
    requestData = new RequestData();
    requestData.setDataHead(new DataHead());
    requestData.setManual(true);
    setRequestType(type);
  }

  /**
   * <pre>
   * 准备方法，在解包后调用，校验应答对应品种的市场信息。
   * </pre>
   */
  public final void applyAnswerKey() {
    if (answerData == null) {
      return;
    }
    // Checks the code carried in the reply head by looking up its market info through
    // MarketInfoHelper.
    validateRequestInfo(answerData.getDataHead().getPrivateKey());
  }

  /**
   * <pre>
   * 验证需要请求的代码是否存在的。
   * </pre>
   */
  public static void validateRequestInfo(CodeInfo _codeInfo) {
    if (_codeInfo == null) {
      return;
    }
    // The lookup is skipped until the helper's singleton exists.
    if (MarketInfoHelper.getInstance() == null) {
      return;
    }
    // 查找该品种所属市场的信息
    MarketInfoHelper.getMarketInfo(_codeInfo.getCodeType());
  }

  /**
   * <pre>
   * 设置请求报文的品种信息。
   * </pre>
   * 
   * @param _codeInfo 指定当前品种的信息。
   */
  protected final void applyRequestKey(CodeInfo _codeInfo) {
    if (requestData == null) {
      return;
    }
    if (_codeInfo == null) {
      return;
    }
    requestData.getDataHead().setPrivateKey(_codeInfo);
  }

  /**
   * <pre>
   * 设置请求的模板ID信息。
   * </pre>
   * 
   * @param _type 指定应答报文处理模板ID。
   */
  protected final void setRequestType(int _type) {
    requestData.getDataHead().setType(_type);
  }

  /**
   * <pre>
   * 附加请求的数据对象。
   * </pre>
   * 
   * @param _body 请求的数据对象。
   */
  protected final void attachRequestData(RequestBody _body) {
    if (_body == null) {
      return;
    }
    requestData.addRequestBody(_body);
  }

  /**
   * <pre>
   * 将应答数据自节数组转化为公共基类应答对象。
   * </pre>
   */
  @Override
  public boolean parseAnswer(byte[] _byte) {
    // Any decoding exception is caught and reported through setErrorInfo, so callers see only
    // false.
    try {
      answerData = new AnswerData(_byte);
      applyAnswerKey();
    } catch (Exception e) {
      setErrorInfo("行情报文解包失败！");
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * <pre>
   * 获取请求报文的类型。
   * </pre>
   */
  public int getReqType() {
    return requestData.getDataHead().getType();
  }

  /**
   * <pre>
   * 获取应答报文的类型。
   * </pre>
   */
  public int getAnsType() {
    return answerData.getDataHead().getType();
  }

  /**
   * <pre>
   * 获取请求报文的品种信息。
   * </pre>
   */
  public CodeInfo getReqInfo() {
    return requestData.getDataHead().getPrivateKey();
  }

  /**
   * <pre>
   * 获取应答报文的品种信息。
   * </pre>
   */
  public CodeInfo getAnsInfo() {
    return answerData.getDataHead().getPrivateKey();
  }

  /**
   * <pre>
   * 获取应答报文，内部数据对象。
   * </pre>
   */
  public Object getAnsDataObj() {
    return answerData;
  }

  /**
   * <pre>
   * 获取请求的5档/10档行情标志。
   * </pre>
   */
  public int getReqFiveTenGearType() {
    // The 5-level/10-level flag is kept in the request's reserved field.
    return requestData.getReserved();
  }

  /**
   * <pre>
   * 获取价格单位（价格除数）。
   * </pre>
   */
  public float getPriceUint() {
    return priceUnit;
  }

  /**
   * <pre>
   * 设置请求的5档/10档行情标志。
   * </pre>
   * 
   * @param _reserved 标志值。
   */
  public void setReqFiveTenGearType(short _reserved) {
    requestData.setReserved(_reserved);
  }

  /**
   * <pre>
   * 获取应答报文的字节流。
   * </pre>
   */
  public byte[] getAnsData() {
    return answerData.getStream();
  }

  /**
   * <pre>
   * 设置当前位置序号，限制在数据范围内。
   * </pre>
   */
  public void setIndex(int index) {
    // Clamps into [0, size - 1]: with 5 items, 9 becomes 4 and -2 becomes 0; with no items the
    // upper clamp gives -1, which then becomes 0.
    if (index > this.getDataSize() - 1) {
      this.index = this.getDataSize() - 1;
    } else {
      this.index = index;
    }
    if (this.index < 0) {
      this.index = 0;
    }
  }

  /**
   * <pre>
   * 获取数据的条数，在子类才有具体实现。
   * </pre>
   */
  public int getDataSize() {
    // The base version returns 0, so setIndex on this class always leaves index at 0.
    return 0;
  }

}
