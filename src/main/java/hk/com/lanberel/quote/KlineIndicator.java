/*
 * Decodes a K-line answer into a list of StockCompDayData bars, optionally folds runs of
 * consecutive bars into longer bars, and builds moving averages, volume averages, exponential
 * averages and a set of indicator objects from that list. Callers fill the attached RequestInfo
 * through the setReq methods. parseAnswer then receives the answer bytes, parses them, patches
 * zero prices, merges bars per periodSpan and calls computeIndicators. Readers move the inherited
 * index cursor and call the getters, which divide raw prices by priceUnit and return 0 when the
 * cursor is outside the data. Period settings are static, so setReqPeriod and the setParam methods
 * affect every instance and are only picked up by the next parse or computeIndicators call.
 */
package hk.com.lanberel.quote;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.model.data.KlineAnswer;
import com.wellebex.quote.model.data.RequestInfo;
import com.wellebex.quote.model.data.StockCompDayData;
import com.wellebex.quote.intraday.MarketInfoHelper;
import com.wellebex.quote.intraday.QuoteBaseMessage;
import com.wellebex.quote.protocol.message.base.intraday.indicator.AtrIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.AsiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BbiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BiasIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.BollIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.CciIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.DmaIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.DmiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.KdjIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.MacdIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.ObvIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.PsyIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.RsiIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.SarIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.TrixIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.VolhsIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.VrIndicator;
import com.wellebex.quote.protocol.message.base.intraday.indicator.WrIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KlineIndicator extends QuoteBaseMessage {
	/**
	 * One moving-average list is built per entry, in this order; maValues is indexed by a period's
	 * position in this array, not by its value, so lookups scan this array for the cycle.
	 */
	private static int[] maPeriods = { 5, 10, 30 }; // 移动平均日期
	private static int[] atrPeriods = { 26 };// 真实波幅线
	private static int[] expmaPeriods = { 5, 10, 30 };// 指数平均日期
	/**
	 * Number of fetched bars folded into one output bar, with 1 meaning no merging; being static,
	 * the value from the last setReqPeriod call on any instance governs parseData on all of them.
	 */
	private static int periodSpan = 1;// 周期跨度
	private TrixIndicator trixData;// TRIX
	private SarIndicator sarData;// 抛物线转向指标
	private AtrIndicator atrData;// 真实波幅线
	/**
	 * Outer list parallels maPeriods as it was when computeIndicators last ran; each inner list
	 * has one raw-unit entry per bar, with 0 for bars before a full window exists.
	 */
	private List<List<Float>> maValues; // 移动平均
	/**
	 * Keyed by the period value from expmaPeriods; each list has one entry per bar, already
	 * divided by priceUnit.
	 */
	private HashMap<Integer, ArrayList<Double>> expmaValues;// 指数平均表
	@Deprecated
	protected CodeInfo codeInfo;
	protected List<StockCompDayData> dayData = new ArrayList<StockCompDayData>();
	/**
	 * Two-decimal default; setAnsCodeInfo replaces it with a format chosen from the code info.
	 */
	protected DecimalFormat priceFormat = MarketInfoHelper.TWO_DECIMAL_FORMAT;
	private boolean ready = false;
	private boolean bigTag = false;
	// 报文输入参数
	private short reqPeriod = 16;// 请求周期
	/**
	 * Parallel to dayData: entry i is the average volume of the 5 bars (10 for volumeMa10) ending
	 * at i, and 0 during warm-up.
	 */
	protected List<Float> volumeMa5;
	protected List<Float> volumeMa10;
	/**
	 * This same object is attached in the constructor, so the setReq methods change the attached
	 * request in place without re-attaching it.
	 */
	protected RequestInfo request = new RequestInfo();
	private KdjIndicator kdjData;

	private MacdIndicator macdData;

	private PsyIndicator psyData;// 心理线指标

	private RsiIndicator rsiData;// 相对强弱指标
	private WrIndicator wrData;// 威廉指标
	private BiasIndicator biasData;// 乖离率指标
	private AsiIndicator asiData;// 震动升降指标
	private VrIndicator vrData;// 量比指标
	private BollIndicator bollData;// 布林线
	private ObvIndicator obvData;// 能量潮
	private DmaIndicator dmaData;// 平行线差指标
	private DmiIndicator dmiData;// 趋向标准指标
	private VolhsIndicator volhsData;// 成交量随动平均线
	private CciIndicator cciData;// 顺势指标

	private BbiIndicator bbiData;// 多空线

	public KlineIndicator() {
		super(1026, 1026);
		this.attachRequestData(request);
	}

	/**
	 * Handed to the KlineAnswer constructor by parseData and read only at parse time, so set it
	 * before parseAnswer is called.
	 */
	public void setBigTag(boolean bigTag) {
		this.bigTag = bigTag;
	}

	/**
	 * Folds the bars from endIndex-meragDayCount+1 through endIndex into one bar. It returns null
	 * when endIndex is not a bar. The result is the first bar of the window, changed in place,
	 * because subList is a view of dayData.
	 */
	private StockCompDayData mergeBars(int endIndex, int meragDayCount) {
		if (endIndex < 0 || dayData.size() - 1 < endIndex)
			return null;
		StockCompDayData bar;
		// The window ends at endIndex inclusive, hence subList's exclusive end of endIndex + 1;
		// callers must keep endIndex - meragDayCount + 1 non-negative.
		List<StockCompDayData> mergeDayDataList = dayData.subList(endIndex
				- meragDayCount + 1, endIndex + 1);
		bar = mergeDayDataList.get(0);
		// The open stays that of the first bar while the close comes from the last bar, so the
		// merged bar carries the span's open and close.
		bar
				.setClosePrice(mergeDayDataList.get(mergeDayDataList.size() - 1)
						.getClosePrice());
		int maxPrice = bar.getMaxPrice();
		int minPrice = bar.getMinPrice();
		long money = bar.getMoney();
		long total = bar.getTotal();
		StockCompDayData temp = null;
		for (int j = 1; j < mergeDayDataList.size(); j++) {
			temp = mergeDayDataList.get(j);
			if (maxPrice < temp.getMaxPrice())
				maxPrice = temp.getMaxPrice();
			if (minPrice > temp.getMinPrice())
				minPrice = temp.getMinPrice();
			// Volume and money are summed across the window, while high and low keep the extremes.
			total += temp.getTotal();
			money += temp.getMoney();
		}
		bar.setMaxPrice(maxPrice);
		bar.setMinPrice(minPrice);
		bar.setMoney(money);
		bar.setTotal(total);
		return bar;
	}

	/**
	 * Returns false after any exception, with an error message set; on success dayData holds the
	 * parsed or merged bars and every indicator has been refreshed.
	 */
	private boolean parseData(byte[] data, boolean big) {
		try {
			// 解析K线信息
			answerData = new KlineAnswer(data, big);
			this.applyAnswerKey();
			dayData = ((KlineAnswer) answerData).getData();
			// Zero prices are filled in order: open from close, then high and low from the
			// already-filled open. Example: open 0, close 1000, high 0 becomes open 1000 and high
			// 1000.
			for (int i = 0; i < dayData.size(); i++) {
				if (dayData.get(i).getOpenPrice() == 0) {
					dayData.get(i).setOpenPrice(dayData.get(i).getClosePrice());
				}
				if (dayData.get(i).getMaxPrice() == 0) {
					dayData.get(i).setMaxPrice(dayData.get(i).getOpenPrice());
				}
				if (dayData.get(i).getMinPrice() == 0) {
					dayData.get(i).setMinPrice(dayData.get(i).getOpenPrice());
				}
			}

			// 对周期级K线最后一条数据进行处理
			ArrayList<StockCompDayData> addDayData = new ArrayList<StockCompDayData>();
			// With fewer bars than one span, all of them become one merged bar; with no bars,
			// mergeBars(-1, 0) returns null and the result stays empty.
			if (dayData.size() < periodSpan) {
				StockCompDayData bar = mergeBars(dayData.size() - 1, dayData
						.size());
				if (bar != null) {
					addDayData.add(bar);
				}
			} else {
				// 对小于当前周期级数据进行合并,每周期跨度多少日合并多少条数据
				StockCompDayData bar;
				// Only windows ending where i % periodSpan == periodSpan - 1 are kept. Example
				// with periodSpan 3 and bars 0..6: i = 2 merges 0-2, i = 5 merges 3-5, and bar 6,
				// lacking a full window, is left out.
				for (int i = 0; i < dayData.size(); i++) {
					bar = dayData.get(i);
					if (i != 0 && periodSpan != 1
							&& i % periodSpan == periodSpan - 1) {
						bar = mergeBars(i, periodSpan);
						if (bar != null) {
							addDayData.add(bar);
						}
					}
				}
			}

			// With periodSpan 1 the merge loop adds nothing, so dayData must keep the parsed list
			// instead of taking the empty one.
			if (periodSpan > 1)
				dayData = addDayData;

			computeIndicators();
			return true;
		} catch (Exception e) {
			this.setErrorInfo("K线报文解包失败！");
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public final boolean parseAnswer(byte[] data) {
		return parseData(data, bigTag);
	}

	/**
	 * Synchronized so two callers cannot rebuild the lists and indicators at once. On empty data
	 * nothing runs, leaving the indicators and MA lists from earlier data in place. Each indicator
	 * object is created once and afterwards given the new list through setKlineData.
	 */
	public final synchronized void computeIndicators() {
		if (dayData != null && dayData.size() > 0) {
			// 计算KDJ指标
			if (kdjData == null) {
				kdjData = new KdjIndicator(dayData);
			} else {
				kdjData.setKlineData(dayData);
			}

			// 计算MACD指标
			if (macdData == null) {
				macdData = new MacdIndicator(dayData);
			} else {
				macdData.setKlineData(dayData);
			}

			// MACD and DMA also receive the price unit; the other indicators here are given only
			// the bars.
			macdData.setPriceUint(getPriceUint());

			// 计算移动平均值
			int iMaCount = maPeriods.length;
			// Fresh lists are made on each run and sized from the current maPeriods, which is how
			// a setParam_MA change gets applied.
			this.maValues = new ArrayList<List<Float>>();
			for (int i = 0; i < iMaCount; i++) {
				maValues.add(new ArrayList<Float>());
			}
			this.volumeMa5 = new ArrayList<Float>();
			this.volumeMa10 = new ArrayList<Float>();
			for (int i = 0; i < this.getDataSize(); i++) {
				for (int j = 0; j < iMaCount; j++) {
					int iPeriodCount = maPeriods[j];
					maValues.get(j).add(this.averageClose(iPeriodCount, i));
				}
				// Volume averages always use 5 and 10 bars and do not follow maPeriods.
				volumeMa5.add(this.averageVolume(5, i));
				volumeMa10.add(this.averageVolume(10, i));
			}

			// 计算指数平均数
			this.computeExpma();

			// 计算RSI指标
			if (rsiData == null) {
				rsiData = new RsiIndicator(dayData);
			} else {
				rsiData.setKlineData(dayData);
			}

			// 计算WR指标
			if (wrData == null) {
				wrData = new WrIndicator(dayData);
			} else {
				wrData.setKlineData(dayData);
			}
			// 计算PSY指标
			if (psyData == null) {
				psyData = new PsyIndicator(dayData);
			} else {
				psyData.setKlineData(dayData);
			}
			if (biasData == null) {
				biasData = new BiasIndicator(dayData);
			} else {
				biasData.setKlineData(dayData);
			}
			if (bollData == null) {
				bollData = new BollIndicator(dayData);
			} else {
				bollData.setKlineData(dayData);
			}
			if (dmaData == null) {
				dmaData = new DmaIndicator(dayData);
			} else {
				dmaData.setKlineData(dayData);
			}
			dmaData.setPriceUint(getPriceUint());
			if (asiData == null) {
				asiData = new AsiIndicator(dayData);
			} else {
				asiData.setKlineData(dayData);
			}

			// 计算VR指标
			if (vrData == null) {
				vrData = new VrIndicator(dayData);
			} else {
				vrData.setKlineData(dayData);
			}
			// 能量潮OBV
			if (obvData == null) {
				obvData = new ObvIndicator(dayData);
			} else {
				obvData.setKlineData(dayData);
			}

			// 成交量随动平均值
			if (volhsData == null) {
				volhsData = new VolhsIndicator(dayData);
			} else {
				volhsData.setKlineData(dayData);
			}
			// DMI趋向标准指数
			if (dmiData == null) {
				dmiData = new DmiIndicator(dayData);
			} else {
				dmiData.setKlineData(dayData);
			}
			// CCI
			if (cciData == null) {
				cciData = new CciIndicator(dayData);
			} else {
				cciData.setKlineData(dayData);
			}
			// 多空线BBI
			if (bbiData == null) {
				bbiData = new BbiIndicator(dayData);
			} else {
				bbiData.setKlineData(dayData);
			}
			if (trixData == null) {
				trixData = new TrixIndicator(dayData);
			} else {
				trixData.setKlineData(dayData);
			}
			System.out.println("-------trixData------>" + trixData.toString());

			if (sarData == null) {
				sarData = new SarIndicator(dayData);
			} else {
				sarData.setKlineData(dayData);
			}
			// ATR periods are pushed to the class before the ATR object is built or refreshed, so
			// a setParam_ATR change applies on this run.
			AtrIndicator.setParam(atrPeriods);
			if (atrData == null) {
				atrData = new AtrIndicator(dayData);
			} else {
				atrData.setKlineData(dayData);
			}

		}
	}

	// ////////////////////
	// ///// 自定义方法 ////
	// ////////////////////

	public KdjIndicator getKdjData() {
		return kdjData;
	}

	public MacdIndicator getMacdData() {
		return macdData;
	}

	/**
	 * Each setParam method either forwards to a static method of an indicator class or replaces a
	 * static period array; none of them recomputes, so new settings show up on the next
	 * computeIndicators.
	 */
	public static void setParam_RSI(int[] params) {
		RsiIndicator.setParam(params);
	}

	public static void setParam_SAR(int[] params) {
		SarIndicator.setParam(params);
	}

	public static void setParam_WR(int[] params) {
		WrIndicator.setParam(params);
	}

	public static void setParam_PSY(int[] params) {
		PsyIndicator.setParam(params);
	}

	/**
	 * A null array is ignored and the previous periods stay; the array is stored by reference, so
	 * later edits to it by the caller also change the periods.
	 */
	public static void setParam_EXPMA(int[] params) {
		if (params != null) {
			expmaPeriods = params;
		}
	}

	/**
	 * Replacing maPeriods without recomputing leaves maValues built for the old periods, so
	 * getMaValue and getMaList pair new periods with old lists until computeIndicators runs again.
	 */
	public static void setParam_MA(int[] params) {
		if (params != null) {
			maPeriods = params;
		}
	}

	public static void setParam_ATR(int[] params) {
		if (params != null) {
			atrPeriods = params;
		}
	}

	public static void setParam_MACD(int[] params) {
		MacdIndicator.setParam(params);
	}

	public static void setParam_KDJ(int[] params) {
		KdjIndicator.setParam(params);
	}

	public static void setParam_BIAS(int[] params) {
		BiasIndicator.setParam(params);
	}

	public static void setParam_BOLL(int[] params) {
		BollIndicator.setParam(params);
	}

	public static void setParam_DMA(int[] params) {
		DmaIndicator.setParam(params);
	}

	public static void setParam_VR(int[] params) {
		VrIndicator.setParam(params);
	}

	public static void setParam_VOLHS(int[] params) {
		VolhsIndicator.setParam(params);
	}

	public static void setParam_DMI(int[] params) {
		DmiIndicator.setParam(params);
	}

	public static void setParam_CCI(int[] params) {
		CciIndicator.setParam(params);
	}

	public static void setParam_BBI(int[] params) {
		BbiIndicator.setParamValue(params);
	}

	public static void setParam_TRIX(int[] params) {
		TrixIndicator.setParamValue(params);
	}

	/**
	 * Seeds each series with the first close, then blends in each later close with weight 2 /
	 * (cycle + 1). Example with cycle 5: weight 1/3, and closes 10 then 13 give 10, then 10 * 2/3
	 * + 13 * 1/3 = 11. At least one bar is required, which computeIndicators ensures before
	 * calling.
	 */
	private void computeExpma() {
		int iMaCount = expmaPeriods.length;
		this.expmaValues = new HashMap<Integer, ArrayList<Double>>();
		for (int j = 0; j < iMaCount; j++) {
			int cycle = expmaPeriods[j];
			ArrayList<Double> expmaList = new ArrayList<Double>();
			double weigh = 2.0 / (cycle + 1.0);
			double nowExpma = (dayData.get(0).getClosePrice() / priceUnit);
			expmaList.add(nowExpma);
			for (int i = 1; i < dayData.size(); i++) {
				nowExpma = nowExpma * (1 - weigh) + (dayData.get(i)
						.getClosePrice() / priceUnit) * weigh;
				expmaList.add(nowExpma);
			}
			expmaValues.put(expmaPeriods[j], expmaList);
		}
	}

	public RsiIndicator getRsiData() {
		return rsiData;
	}

	public WrIndicator getWrData() {
		return wrData;
	}

	public PsyIndicator getPsyData() {
		return psyData;
	}

	// ////////////////////////////////
	// /////////报文输入参数///////////
	// ////////////////////////////////
	public void setReqBeginPosition(int beginPosition) {
		request.setBeginPosition(beginPosition);
	}

	public void setReqDay(short day) {
		request.setDay(day);
	}

	/**
	 * Each accepted value sets both the base period written to the request and the number of
	 * fetched bars parseData folds together. Example: 114 requests 96 and merges every 4 bars, and
	 * 146 requests 144 and merges 12. A value not listed leaves both the request period and
	 * periodSpan unchanged.
	 */
	public void setReqPeriod(short period) {
		reqPeriod = period;
		// 合并周期：请求基础周期后按periodSpan条合并
		switch (reqPeriod) {
		case 16:
			periodSpan = 1;
			request.setPeriod((short) 16);
			break;
		case 64:
			periodSpan = 1;
			request.setPeriod((short) 64);
			break;
		case 80:
			periodSpan = 1;
			request.setPeriod((short) 80);
			break;
		case 96:
			periodSpan = 1;
			request.setPeriod((short) 96);
			break;
		case 128:
			periodSpan = 1;
			request.setPeriod((short) 128);
			break;
		case 48:
			periodSpan = 1;
			request.setPeriod((short) 48);
			break;
		case 49:
			periodSpan = 2;
			request.setPeriod((short) 48);
			break;
		case 192:
			periodSpan = 1;
			request.setPeriod((short) 192);
			break;
		case 193:
			periodSpan = 3;
			request.setPeriod((short) 192);
			break;
		case 112:
			periodSpan = 2;
			request.setPeriod((short) 96);
			break;
		case 113:
			periodSpan = 3;
			request.setPeriod((short) 96);
			break;
		case 114:
			periodSpan = 4;
			request.setPeriod((short) 96);
			break;
		case 144:
			periodSpan = 1;
			request.setPeriod((short) 144);
			break;
		case 145:
			periodSpan = 3;
			request.setPeriod((short) 144);
			break;
		case 146:
			periodSpan = 12;
			request.setPeriod((short) 144);
			break;
		}
	}

	/**
	 * The code info is stored both in the attached request and in the base class.
	 */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		request.setCodeInfo(codeInfo);
		super.setRequestInfo(codeInfo);
	}

	@Override
	public int getDataSize() {
		return dayData == null ? 0 : dayData.size();
	}

	// ////////////////////////////////
	// /////////应答返回数据///////////
	// ////////////////////////////////
	@Deprecated
	public CodeInfo getCodeInfo() {
		return codeInfo;
	}

	@Deprecated
	public void setAnsCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
		if (codeInfo != null) {
			priceFormat = MarketInfoHelper.getPriceFormat(this.codeInfo);
		}
	}

	public long getDate() {
		// Reads at the cursor inherited from the base class; a cursor outside the data gives 0.
		return getDateAt(index);
	}

	public final long getDateAt(int position) {
		if (position < 0 || position >= getDataSize())
			return 0;

		return dayData.get(position).getDate();
	}

	public float getOpenPrice() {
		if (index < 0 || index >= getDataSize())
			return 0.0f;
		return dayData.get(index).getOpenPrice() / priceUnit;
	}

	public String getOpenPriceStr() {
		return priceFormat.format(this.getOpenPrice());
	}

	public float getMaxPrice() {
		if (index < 0 || index >= getDataSize())
			return 0.0f;

		return dayData.get(index).getMaxPrice() / priceUnit;
	}

	public String getMaxPriceStr() {
		return priceFormat.format(this.getMaxPrice());
	}

	public float getMinPrice() {
		if (index < 0 || index >= getDataSize())
			return 0.0f;

		return dayData.get(index).getMinPrice() / priceUnit;
	}
	
	public String getMinPriceStr() {
		return priceFormat.format(this.getMinPrice());
	}

	public float getClosePrice() {
		// Delegates to getClosePriceAt so the bounds check and the priceUnit division stay in one
		// place.
		return getClosePriceAt(index);
	}
	/**
	 * 获取当前收盘价的字符串型格式
	 */
	public String getClosePriceStr() {
		return priceFormat.format(this.getClosePrice());
	}

	/**
	 * 获得K线指针指向的前收盘价，即前一日收盘价
	 */
	public float getPreClosePrice() {
		// At index 0 this asks for position -1, which yields 0.
		return getClosePriceAt(index - 1);
	}
	/**
	 * 获取昨收盘价的字符串型格式
	 */
	public String getPreClosePriceStr() {
		return priceFormat.format(this.getClosePriceAt(index - 1));
	}

	/**
	 * 获得指定位置的收盘价，越界时返回0
	 */
	public final float getClosePriceAt(int position)
			throws IndexOutOfBoundsException {
		if (position < 0 || position >= getDataSize())
			return 0.0f;
		return dayData.get(position).getClosePrice() / priceUnit;
	}

	public long getTotalDealAmountOfMoney() {
		if (index < 0 || index >= getDataSize())
			return 0;

		// Money is returned raw, without dividing by priceUnit.
		return dayData.get(index).getMoney();
	}

	public String getTotalDealAmountOfMoneyStr() {
		return getTotalDealAmountOfMoney() + "";
	}

	public long getTotalDealAmount() {
		if (index < 0 || index >= getDataSize())
			return 0;

		return dayData.get(index).getTotal();
	}

	public String getTotalDealAmountStr() {
		return getTotalDealAmount() + "";
	}

	/**
	 * 获取当前国债回购利率
	 * 
	 * @return 国债回购利率,如果返回0表示没有数据
	 */
	public int getNationalDebtsRatio() {
		if (index < 0 || index >= getDataSize())
			return 0;

		// Returned raw, unlike getNationalDebtRatioAt, which divides by priceUnit.
		return dayData.get(index).getNationalDebtRatio();
	}

	/**
	 * 获得指定位置的国债回购利率，越界时返回0
	 */
	public final float getNationalDebtRatioAt(int position)
			throws IndexOutOfBoundsException {
		if (position < 0 || position >= getDataSize())
			return 0.0f;
		return dayData.get(position).getNationalDebtRatio() / priceUnit;
	}
	/**
	 * 获取国债回购利率的字符串型格式
	 */
	public String getNationalDebtsRatioStr() {
		return getNationalDebtsRatio() + "";
	}

	/**
	 * 获取当前的涨跌值
	 */
	public float getUpDown() {
		if (index < 0 || index >= getDataSize())
			return 0.0f;
		if (index <= 0) // 第一条数据没有前一日
			return 0.0f;

		// Difference of the raw closes scaled by priceUnit. Example: closes 1050 and 1000 with a
		// priceUnit of 100 give 0.5.
		return (dayData.get(index).getClosePrice() - dayData.get(index - 1)
				.getClosePrice())
				/ this.priceUnit;

	}
	/**
	 * 获取当前涨跌值的字符串型格式
	 */
	public String getUpDownStr() {
		// Only index 0 shows "--"; any other out-of-range cursor formats the 0 that getUpDown
		// returns.
		if (index == 0)
			return "--";
		return priceFormat.format(this.getUpDown());
	}

	/**
	 * 获取当前涨跌幅（返回值百分比形式）
	 */
	public double getUpDownPercent() {
		if (index < 0 || index >= getDataSize())
			return 0.0;

		double zf = 0.0f;
		if (index > 0) {
			// Computed in hundredths of a percent, then divided by 100. Example: a close of 1050
			// over 1000 gives 10500 - 10000 = 500, which is 5.0 percent. At index 0 the value
			// stays 0.
			zf = dayData.get(index).getClosePrice() * 10000.0
					/ dayData.get(index - 1).getClosePrice() - 10000.0;
		}

		return zf / 100;
	}
	
	/**
	 * 获取当前涨跌幅的字符串型格式
	 */
	public String getUpDownPercentStr(){
		if(index == 0){
			return "--";
		}else{
			return priceFormat.format(this.getUpDownPercent());
		}
	}

	/**
	 * Plain average of the raw closes of the cycle bars ending at currentIndex, summed in a long.
	 * It returns 0 until a full window exists: with cycle 5, indexes 0-3 give 0 and index 4
	 * averages bars 0-4.
	 */
	private float averageClose(int cycle, int currentIndex) {
		if (this.getDataSize() <= 0)
			return 0.0f;

		if (currentIndex < cycle - 1)
			return 0.0f;

		long total = 0;
		for (int i = 0; i < cycle; i++) {
			total += dayData.get(currentIndex - i).getClosePrice();
		}
		return (float) total / (float) cycle;
	}

	/**
	 * 返回当前下标处指定周期的收盘价移动平均值，无数据或周期未配置时返回0
	 * 
	 * @param cycle
	 *            周期
	 */
	public final float getMaValue(int cycle) {
		// Finds cycle's position in maPeriods and reads that list at the cursor, dividing by
		// priceUnit. A cycle not in maPeriods gives 0; with the default periods 5, 10 and 30,
		// getMA20 and getMA60 therefore return 0 unless setParam_MA adds those periods.
		int currentIndex = index;
		if (this.maPeriods == null || this.maPeriods.length <= 0)
			return 0.0f;

		if (this.maValues == null || this.maValues.size() <= 0)
			return 0.0f;

		if (currentIndex < 0 || this.maValues.get(0) == null
				|| currentIndex >= this.maValues.get(0).size()) {
			return 0.0f;
		}

		for (int i = 0; i < maPeriods.length; i++) {
			if (cycle == maPeriods[i]) {
				if (maValues.get(i) == null || currentIndex < 0
						|| currentIndex >= this.maValues.get(i).size()) {
					continue;
				}
				float maValue = maValues.get(i).get(currentIndex);
				return maValue / priceUnit;
			}
		}

		return 0.0f;
	}

	/**
	 * 外部不可调用,比较testIndex处所有ma值的大小，返回最大值
	 * 
	 * @param testIndex
	 */
	private int maxMaAt(int testIndex) {
		// Returns the raw-unit maximum over all MA lists at testIndex, truncated to int; warm-up
		// zeros never win because max starts at 0.
		if (this.maPeriods == null || this.maPeriods.length <= 0)
			return 0;
		if (this.maValues == null || this.maValues.size() <= 0)
			return 0;
		if (testIndex < 0 || this.maValues.get(0) == null
				|| testIndex >= this.maValues.get(0).size()) {
			return 0;
		}
		float max = 0f;
		for (int i = 0; i < maPeriods.length; i++) {
			if (maValues.get(i) == null || testIndex >= this.maValues.get(i).size())
				continue;
			float maValue = maValues.get(i).get(testIndex);
			if (maValue > max) {
				max = maValue;
			}
		}
		return (int) max;
	}

	/**
	 * 外部不可调用,返回testIndex处非零ma值中的最小值
	 * 
	 * @param testIndex
	 */
	private int minMaAt(int testIndex) {
		// Warm-up zeros are skipped so they cannot become the minimum; if every MA is zero the
		// result is 0, which minPriceInRange treats as having no MA value.
		if (this.maPeriods == null || this.maPeriods.length <= 0)
			return 0;
		if (this.maValues == null || this.maValues.size() <= 0)
			return 0;
		if (testIndex < 0 || this.maValues.get(0) == null
				|| testIndex >= this.maValues.get(0).size()) {
			return 0;
		}
		float min = 0f;
		for (int i = 0; i < maPeriods.length; i++) {
			if (maValues.get(i) == null || testIndex >= this.maValues.get(i).size())
				continue;
			float maValue = maValues.get(i).get(testIndex);
			if (maValue == 0) {
				continue;
			}
			if (maValue < min || min == 0) {
				min = maValue;
			}
		}
		return (int) min;
	}

	/**
	 * 获取5日移动平均值
	 * 
	 * @deprecated 请使用统一的方法获得任意周期的移动平均值getMaValue(int cycle)
	 */
	@Deprecated
	public float getMA5() {
		return this.getMaValue(5);
	}
	
	/**
	 * 获取5日移动平均的字符串型格式
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMA5Str() {
		return priceFormat.format(this.getMA5());
	}

	/**
	 * 获取10日移动平均值
	 * 
	 * @deprecated 请使用统一的方法获得任意周期的移动平均值getMaValue(int cycle)
	 */
	@Deprecated
	public float getMA10() {
		return this.getMaValue(10);
	}
	
	/**
	 * 获取10日移动平均的字符串型格式
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMA10Str() {
		return priceFormat.format(this.getMA10());
	}

	/**
	 * 获取20日移动平均值
	 * 
	 * @deprecated 请使用统一的方法获得任意周期的移动平均值getMaValue(int cycle)
	 */
	@Deprecated
	public float getMA20() {
		return this.getMaValue(20);
	}
	
	/**
	 * 获取20日移动平均的字符串型格式
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMA20Str() {
		return priceFormat.format(this.getMA20());
	}

	/**
	 * 获取30日移动平均值
	 * 
	 * @deprecated 请使用统一的方法获得任意周期的移动平均值getMaValue(int cycle)
	 */
	@Deprecated
	public float getMA30() {
		return this.getMaValue(30);
	}
	
	/**
	 * 获取30日移动平均的字符串型格式
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMA30Str() {
		return priceFormat.format(this.getMA30());
	}

	/**
	 * 获取60日移动平均值
	 * 
	 * @deprecated 请使用统一的方法获得任意周期的移动平均值getMaValue(int cycle)
	 */
	@Deprecated
	public float getMA60() {
		return this.getMaValue(60);
	}
	
	/**
	 * 获取60日移动平均的字符串型格式
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMA60Str() {
		return priceFormat.format(this.getMA60());
	}

	/**
	 * 在起始点和结束点之间找到最大的MA
	 */
	public final float maxMaInRange(int cycle, int startIndxex, int endIndex) {
		// Needs no clamp past the warm-up, since the zero warm-up values cannot exceed a positive
		// maximum.
		List<Float> values = this.getMaList(cycle);
		if (values == null)
			return 0.0f;

		if (startIndxex < 0 || endIndex < 0 || endIndex > values.size() - 1)
			return 0.0f;

		float max = 0, tempData;
		for (int i = startIndxex; i <= endIndex; i++) {
			tempData = values.get(i);
			if (tempData > max)
				max = tempData;
		}
		return max / priceUnit;
	}

	/**
	 * 在起始点和结束点之间找到最小的MA
	 * 
	 * @param cycle
	 * @param startIndxex
	 * @param endIndex
	 */
	public final float minMaInRange(int cycle, int startIndxex, int endIndex) {
		// Moves the start past the warm-up zeros. Example: cycle 10, start 3 and end 20 scan 9 to
		// 20. If that pushes the start beyond the end, only the end is read.
		if (startIndxex < cycle - 1)
			startIndxex = cycle - 1;

		List<Float> values = this.getMaList(cycle);
		if (values == null)
			return 0.0f;

		if (startIndxex < 0 || endIndex < 0 || endIndex > values.size() - 1)
			return 0.0f;

		if (startIndxex > endIndex)
			startIndxex = endIndex;

		float min = 0, tempData;
		for (int i = startIndxex; i <= endIndex; i++) {
			if (i == startIndxex)
				min = values.get(i);
			else {
				tempData = values.get(i);
				if (tempData < min)
					min = tempData;
			}
		}
		return min / priceUnit;
	}

	/**
	 * Returns the live internal list, or null when cycle is not configured or no list was built at
	 * its position.
	 */
	private List<Float> getMaList(int cycle) {
		if (maPeriods == null || maValues == null)
			return null;

		for (int i = 0; i < maPeriods.length; i++) {
			if (cycle == maPeriods[i] && i < maValues.size()) {
				return maValues.get(i);
			}
		}
		return null;
	}

	/**
	 * 获得成交量移动平均值，这个方法只供内部使用
	 * 
	 * @param cycle
	 * @param currentIndex
	 */
	private float averageVolume(int cycle, int currentIndex) {
		// Same windowing as averageClose, applied to raw volume: 0 until cycle bars exist, then
		// the mean of the last cycle totals.
		if (this.getDataSize() <= 0)
			return 0.0f;

		if (currentIndex < cycle - 1)
			return 0.0f;

		long total = 0;
		for (int i = 0; i < cycle; i++) {
			total += dayData.get(currentIndex - i).getTotal();
		}
		return (float) total / (float) cycle;
	}

	public float getMAVOL5() {
		// Reads the precomputed average at the cursor; 0 before computeIndicators has run or when
		// the cursor is outside the list.
		if (volumeMa5 == null || volumeMa5.size() <= 0 || index < 0 || index >= volumeMa5.size())
			return 0.0f;

		return volumeMa5.get(index);
	}
	/**
	 * 获取5日均量的字符串型格式
	 */
	public String getMAVOL5Str() {
		return priceFormat.format(this.getMAVOL5());
	}

	public float getMAVOL10() {
		if (volumeMa10 == null || volumeMa10.size() <= 0 || index < 0 || index >= volumeMa10.size())
			return 0.0f;
		return volumeMa10.get(index);
	}
	/**
	 * 获取10日均量的字符串型格式
	 */
	public String getMAVOL10Str() {
		return priceFormat.format(this.getMAVOL10());
	}

	/**
	 * Compares raw close, high, open and the largest MA at each bar, then divides by priceUnit, so
	 * the range also covers the MA lines. Out-of-range bounds are widened to the first or last bar
	 * instead of rejected.
	 */
	public final double maxPriceInRange(int startIndex, int endIndex) {
		if (dayData == null || dayData.size() <= 0)
			return 0L;

		if (startIndex < 0 || startIndex >= dayData.size())
			startIndex = 0;

		if (endIndex < 0 || endIndex >= dayData.size())
			endIndex = dayData.size() - 1;

		double currentPrice, max = 0L;
		for (int i = startIndex; i <= endIndex; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			StockCompDayData bar = dayData.get(i);
			currentPrice = bar.getClosePrice();
			if (max < currentPrice)
				max = currentPrice;

			currentPrice = bar.getMaxPrice();
			if (max < currentPrice)
				max = currentPrice;

			currentPrice = bar.getOpenPrice();
			if (max < currentPrice)
				max = currentPrice;

			if (max < maxMaAt(i))
				max = maxMaAt(i);
		}
		return max / priceUnit;
	}

	/**
	 * Bounds are widened as in maxPriceInRange. Prices of zero or less are ignored, an MA minimum
	 * counts only when positive, and the search is seeded with the low of the start bar.
	 */
	public final double minPriceInRange(int startIndex, int endIndex) {
		if (this.getDataSize() <= 0)
			return 0.0;

		if (dayData == null || dayData.size() <= 0)
			return 0L;

		if (startIndex < 0 || startIndex >= dayData.size())
			startIndex = 0;

		if (endIndex < 0 || endIndex >= dayData.size())
			endIndex = dayData.size() - 1;

		StockCompDayData bar = dayData.get(startIndex);
		double currentPrice, min = bar.getMinPrice();
		for (int i = startIndex; i <= endIndex; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			bar = dayData.get(i);

			currentPrice = bar.getClosePrice();
			if (min > currentPrice && currentPrice > 0) {
				min = currentPrice;
			}

			currentPrice = bar.getMinPrice();
			if (min > currentPrice && currentPrice > 0) {
				min = currentPrice;
			}

			currentPrice = bar.getMaxPrice();
			if (min > currentPrice && currentPrice > 0) {
				min = currentPrice;
			}

			currentPrice = bar.getOpenPrice();
			if (min > currentPrice && currentPrice > 0) {
				min = currentPrice;
			}

			if ((minMaAt(i) > 0) && (min > minMaAt(i))) {
				min = minMaAt(i);
			}

		}

		return min / priceUnit;
	}

	/**
	 * 返回全部数据中的最高价（含MA）
	 */
	public double getTopPriceDuringPointedDays() {
		return maxPriceInRange(0, getDataSize() - 1);
	}

	/**
	 * 返回最低价对应的下标
	 */
	public int getButtonPriceIndex() {
		// Scans close, low, high and open of every bar, without MAs and without the positive-price
		// check of minPriceInRange; strict comparisons keep the earliest index on a tie, and empty
		// data gives 0.
		int lastIndex = getDataSize() - 1;
		if (this.getDataSize() <= 0)
			return 0;

		StockCompDayData bar = dayData.get(0);
		float currentPrice, min = bar.getMinPrice();
		int minpostion = 0;
		for (int i = 0; i <= lastIndex; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			bar = dayData.get(i);
			currentPrice = bar.getClosePrice();
			if (min > currentPrice) {
				min = currentPrice;
				minpostion = i;
			}

			currentPrice = bar.getMinPrice();
			if (min > currentPrice) {
				min = currentPrice;
				minpostion = i;
			}

			currentPrice = bar.getMaxPrice();
			if (min > currentPrice) {
				min = currentPrice;
				minpostion = i;
			}

			currentPrice = bar.getOpenPrice();
			if (min > currentPrice) {
				min = currentPrice;
				minpostion = i;
			}
		}
		return minpostion;
	}

	/**
	 * 返回dayData中最大值对应的下标
	 */
	public int getTopPriceIndex() {
		int lastIndex = getDataSize() - 1;
		StockCompDayData bar;
		// Returns -1 on empty data or when no price is positive. On a tie the earliest index wins.
		float currentPrice, max = 0;
		int topPostion = -1;
		for (int i = 0; i <= lastIndex; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			bar = dayData.get(i);
			currentPrice = bar.getClosePrice();
			if (max < currentPrice) {
				max = currentPrice;
				topPostion = i;
			}

			currentPrice = bar.getMaxPrice();
			if (max < currentPrice) {
				max = currentPrice;
				topPostion = i;
			}

			currentPrice = bar.getOpenPrice();
			if (max < currentPrice) {
				max = currentPrice;
				topPostion = i;
			}
		}
		return topPostion;
	}

	public double getBottomPriceDuringPointedDays() {
		return minPriceInRange(0, getDataSize() - 1);
	}

	public float getTopDealAmountDuringPointedDays() {
		// Volumes are compared raw and returned as float, with no priceUnit division.
		return maxTotalInRange(0, getDataSize() - 1);
	}

	public float getBottomDealAmountDuringPointedDays() {
		return minTotalInRange(0, getDataSize() - 1);
	}

	/**
	 * Out-of-range indexes are skipped, so an empty or wholly out-of-range span gives 0.
	 */
	public final float maxTotalInRange(int startIndex, int endIndex) {
		StockCompDayData bar;
		long max = 0;

		for (int i = startIndex; i <= endIndex; i++) {
			if (i < 0 || i >= getDataSize())
				continue;
			bar = dayData.get(i);
			if (max < bar.getTotal()) {
				max = bar.getTotal();
			}
		}
		return max;
	}

	/**
	 * The start is clamped into the data and the loop stops at the last bar; if endIndex is below
	 * startIndex, the start bar's volume is returned.
	 */
	public final float minTotalInRange(int startIndex, int endIndex) {
		if (this.getDataSize() <= 0)
			return 0.0f;

		StockCompDayData bar;
		long min;
		if (startIndex < 0)
			startIndex = 0;

		if (startIndex >= getDataSize())
			startIndex = getDataSize() - 1;

		bar = dayData.get(startIndex);
		min = bar.getTotal();
		for (int i = startIndex; i <= endIndex && i < getDataSize(); i++) {
			bar = dayData.get(i);
			if (min > bar.getTotal()) {
				min = bar.getTotal();
			}
		}
		return min;
	}

	/**
	 * 获取KDJ指标K数据
	 * 
	 * @return KDJ指标K数据
	 * @deprecated 请使用KdjIndicator的相应方法
	 */
	@Deprecated
	public float getKData() {
		// KDJ values are passed through as the indicator gives them, while the MACD getters below
		// divide by priceUnit.
		if (this.kdjData == null)
			return 0.0f;

		return kdjData.getK(index);
	}

	/**
	 * 获取KDJ指标D数据
	 * 
	 * @return KDJ指标D数据
	 * 
	 * @deprecated 请使用KdjIndicator的相应方法
	 */
	@Deprecated
	public float getDData() {
		if (kdjData == null)
			return 0.0f;
		return kdjData.getD(index);
	}

	/**
	 * 获取KDJ指标J数据
	 * 
	 * @return KDJ指标J数据
	 * @deprecated 请使用KdjIndicator的相应方法
	 */
	@Deprecated
	public float getJData() {
		if (kdjData == null)
			return 0.0f;

		return kdjData.getJ(index);
	}

	/**
	 * 获取MACD值，已除以价格单位
	 * 
	 * @deprecated 请使用MacdIndicator的相应方法
	 */
	@Deprecated
	public float getMACD() {
		if (macdData == null)
			return 0.0f;

		return macdData.getMacd(index) / priceUnit;
	}

	/**
	 * 获取DIFF差离值，已除以价格单位
	 * 
	 * @deprecated 请使用MacdIndicator的相应方法
	 */
	@Deprecated
	public float getDIFF() {
		if (macdData == null)
			return 0.0f;

		return macdData.getDiff(index) / priceUnit;
	}

	/**
	 * 获取DEA值，已除以价格单位
	 * 
	 * @deprecated 请使用MacdIndicator的相应方法
	 */
	@Deprecated
	public float getDea() {
		if (macdData == null)
			return 0.0f;

		return macdData.getDea(index) / priceUnit;
	}
	

	/**
	 * 获取RSI6指标值
	 * 
	 * @deprecated 请使用RsiIndicator的相应方法
	 */
	@Deprecated
	public float getRSI6() {
		if (rsiData == null)
			return 0.0f;

		return rsiData.getRsi(6, index);
	}

	/**
	 * 获取RSI12指标值
	 * 
	 * @deprecated 请使用RsiIndicator的相应方法
	 */
	@Deprecated
	public float getRSI12() {
		if (rsiData == null)
			return 0.0f;

		return rsiData.getRsi(12, index);
	}

	/**
	 * 获取RSI24指标值
	 * 
	 * @deprecated 请使用RsiIndicator的相应方法
	 */
	@Deprecated
	public float getRSI24() {
		if (rsiData == null)
			return 0.0f;

		return rsiData.getRsi(24, index);
	}
	
	/**
	 * 获取PSY指标值
	 * 
	 * @deprecated 请使用PsyIndicator的相应方法
	 */
	@Deprecated
	public float getPSY() {
		if (psyData == null)
			return 0.0f;

		return psyData.getPsy(index);
	}
	
	/**
	 * 获取psyma指标值
	 * 
	 * @deprecated 请使用PsyIndicator的相应方法
	 */
	@Deprecated
	public float getPSYMA() {
		if (psyData == null)
			return 0.0f;

		return psyData.getPsyMa(index);
	}

	/**
	 * @return 返回biasData。
	 */
	public BiasIndicator getBiasData() {
		return biasData;
	}

	/**
	 * @return 返回asiData。
	 */
	public AsiIndicator getAsiData() {
		return asiData;
	}

	/**
	 * @return 返回vrData。
	 */
	public VrIndicator getVrData() {
		return vrData;
	}

	public BollIndicator getBollData() {
		return bollData;
	}

	/**
	 * @return 返回obvData。
	 */
	public ObvIndicator getObvData() {
		return obvData;
	}

	/**
	 * @return 返回dmaData。
	 */
	public DmaIndicator getDmaData() {
		return dmaData;
	}

	/**
	 * @return 返回dmiData。
	 */
	public DmiIndicator getDmiData() {
		return dmiData;
	}

	/**
	 * @return 返回volhsData。
	 */
	public VolhsIndicator getVolhsData() {
		return volhsData;
	}

	/**
	 * @return 返回cciData。
	 */
	public CciIndicator getCciData() {
		return cciData;
	}

	/**
	 * @return 返回bbiData。
	 */
	public BbiIndicator getBbiData() {
		return bbiData;
	}

	public TrixIndicator getTrixData() {
		return trixData;
	}

	/**
	 * @return 返回atrData。
	 */
	public AtrIndicator getATRData() {
		return atrData;
	}

	public SarIndicator getSarData() {
		return sarData;
	}

	public List<StockCompDayData> getmStockCompDayDataExList() {
		// Returns the same list the indicators were built from, so changes made through it are
		// seen by them.
		return dayData;
	}

	public void setmStockCompDayDataExList(
			List<StockCompDayData> mStockCompDayDataExList) {
		// Replacing the list recomputes nothing; call computeIndicators afterwards, or the MA
		// lists and indicators still describe the old bars.
		this.dayData = mStockCompDayDataExList;
	}
}
