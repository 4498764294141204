/*
 * Keeps one instrument's quote, keyed by its CodeInfo, and derives display strings and change
 * figures from the stored prices. Futures and option code types measure change against the
 * previous settlement price; every other type uses the previous close. Market value (shizhi) is
 * computed when the capitalization total is set or setShizhi is called, not when read, so it
 * depends on the order of those calls. The is... flag getters test bits of the special field,
 * written by setSpecialMarker.
 */
package hk.com.lanberel.xml.model;

import com.wellebex.quote.model.CodeInfo;
import com.wellebex.quote.intraday.MarketInfoHelper;
import com.wellebex.b.d.QuoteUtils;

import hk.com.lanberel.AmountFormatter;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Quote snapshot for one instrument, keyed by its CodeInfo. Prices are floats, and a zero new
 * price is treated as "no value" by the display getters.
 */
public class LanberelStock implements Serializable
{
	private static final long serialVersionUID = 8126192730607746853L;

	private CodeInfo mCodeInfo;

	private float m_fPrevPrice;

	private float m_fPrevSettlementPrice;

	/**
	 * New price; 0f means no price, and the string getters show "--" for it.
	 */
	private float m_fNewPirce;

	/**
	 * Cached percent-change text; getAnyPersent fills it once and returns it afterwards, so a
	 * later setNewPrice does not change it until setAnyPersent replaces it.
	 */
	private String m_sAnyPersent;

	private String mStockName;

	private int hand;

	private float shizhi;

	private float capitalizationTotal;

	private String m_layerNamme;

	/**
	 * Bit flags read by the is... methods; only setSpecialMarker writes it, and it is separate
	 * from special_marker.
	 */
	private long special;

	private int seq = 0;

	private int stopFlag = 0;

	private String exchange;

	/**
	 * Only stored and returned; the flag getters read special, not this field.
	 */
	private long special_marker;

	public long getSpecial_marker() {
		return special_marker;
	}

	public void setSpecial_marker(long special_marker)
	{
		this.special_marker = special_marker;
	}

	public LanberelStock()
	{
	}

	public LanberelStock(CodeInfo codeInfo)
	{
		mCodeInfo = codeInfo;
	}

	public void setCodeInfo(CodeInfo codeInfo)
	{
		mCodeInfo = codeInfo;
	}

	public CodeInfo getCodeInfo()
	{
		return mCodeInfo;
	}

	public void setStockName(String stockName)
	{
		// Stores the trimmed result of QuoteUtils.nullToEmpty, so the name carries no surrounding
		// whitespace.
		this.mStockName = QuoteUtils.nullToEmpty(stockName).trim();
	}

	public String getStockName()
	{
		return mStockName;
	}

	public String getCode()
	{
		CodeInfo mCodeInfo = getCodeInfo();
		if (mCodeInfo == null)
		{
			return "";
		}
		else
		{
			return mCodeInfo.getCode();
		}
	}

	public int getCodeType()
	{
		CodeInfo mCodeInfo = getCodeInfo();
		if (mCodeInfo == null)
		{
			return -1;
		}
		else
		{
			return mCodeInfo.getCodeType();
		}
	}

	public void setPrevClosePrice(float intraDayClosePrice)
	{
		this.m_fPrevPrice = intraDayClosePrice;
	}

	public float getPrevClosePrice()
	{
		if ((QuoteUtils.isFutures(getCodeType())) || (QuoteUtils.isOption(getCodeType())))
		{
			return m_fPrevSettlementPrice;
		}
		else
		{
			return m_fPrevPrice;
		}
	}

	public String getPrevPriceStr()
	{
		CodeInfo mCodeInfo = getCodeInfo();
		if (mCodeInfo == null)
		{
			return "";
		}
		else
		{
			// Formats the previous close field directly, not getPrevClosePrice(), so futures and
			// options still show the close here; getPrevSettlementPriceStr gives the settlement.
			return MarketInfoHelper.getPriceFormat(mCodeInfo).format(m_fPrevPrice);
		}
	}

	public void setNewPrice(float m_newPirce)
	{
		this.m_fNewPirce = m_newPirce;
	}

	public float getNewPrice()
	{
		return m_fNewPirce;
	}

	public String getNewPriceStr()
	{
		CodeInfo mCodeInfo = getCodeInfo();
		if (mCodeInfo == null || m_fNewPirce == 0f)
		{
			return "--";
		}
		else
		{
			return MarketInfoHelper.getPriceFormat(mCodeInfo).format(m_fNewPirce);
		}
	}

	public String getM_layerNamme()
	{

		return m_layerNamme;
	}

	public void setM_layerNamme(String m_layerNamme)
	{

		this.m_layerNamme = m_layerNamme;
	}

	/**
	 * Price change against the previous close, or against the previous
	 * settlement price for code types that use one.
	 */
	public String getUpDownNum()
	{
		CodeInfo codeInfo = getCodeInfo();
		if (codeInfo == null || m_fNewPirce == 0f || codeInfo == null)
		{
			return "--";
		}
		else
		{
			DecimalFormat priceFormat = MarketInfoHelper.getPriceFormat(codeInfo);

			// Both prices pass through QuoteUtils.toDecimalDouble before subtracting, and the
			// difference is formatted with the instrument's price format.
			if ((!QuoteUtils.isFutures(getCodeInfo().getCodeType()))
					&& (!QuoteUtils.isOption(getCodeInfo().getCodeType())))
			{
				return priceFormat.format(QuoteUtils.toDecimalDouble(m_fNewPirce)
						- QuoteUtils.toDecimalDouble(m_fPrevPrice));
			}
			else
			{
				return priceFormat.format(QuoteUtils.toDecimalDouble(m_fNewPirce)
						- QuoteUtils.toDecimalDouble(m_fPrevSettlementPrice));
			}
		}
	}

	/**
	 * Returns 0 when either price counts as zero. Otherwise it returns new minus
	 * getPrevClosePrice(), for example 10.5 - 10.0 = 0.5.
	 */
	public float getUpDownFloatNum()
	{
		if (QuoteUtils.isZero(m_fNewPirce) || QuoteUtils.isZero(getPrevClosePrice()))
		{
			return 0f;
		}
		else
		{
			return m_fNewPirce - getPrevClosePrice();
		}
	}

	public void setAnyPersent(String m_anyPersent)
	{
		this.m_sAnyPersent = m_anyPersent;
	}

	public float getCapitalizationTotal()
	{
		return capitalizationTotal;
	}

	public void setCapitalizationTotal(float capitalizationTotal)
	{
		this.capitalizationTotal = capitalizationTotal;

		// Falls back to the previous close when no new price is set; for example a total of 1000
		// with new price 0 and previous close 2.5 gives 2500. Set prices before this call, since
		// shizhi is not recomputed on a later price change except through setShizhi.
		if (m_fNewPirce == 0f)
			shizhi = capitalizationTotal * m_fPrevPrice;
		else
			shizhi = capitalizationTotal * m_fNewPirce;
	}

	public String getShizhiStr()
	{
		// A zero value shows "--"; otherwise the float's String.valueOf form goes to
		// AmountFormatter.formatAmount with 2.
		if (shizhi == 0f)
			return "--";
		else
			return AmountFormatter.formatAmount(String.valueOf(shizhi), 2);
	}

	/**
	 * Recomputes only when a capitalization total is already set; with a zero total the old shizhi
	 * is kept.
	 */
	public void setShizhi(float m_fNewPrice)
	{
		if (capitalizationTotal != 0f)
			shizhi = capitalizationTotal * m_fNewPrice;
	}

	public float getShizhi()
	{
		return shizhi;
	}

	public int getStopFlag()
	{
		return stopFlag;
	}

	public String getAnyPersent()
	{
		CodeInfo codeInfo = getCodeInfo();
		if (codeInfo == null || m_fNewPirce == 0f)
		{
			return "--";
		}
		else
		{
			if ((m_sAnyPersent == null) || (m_sAnyPersent.length() == 0))
			{
				if ((QuoteUtils.isFutures(codeInfo.getCodeType()))
						|| (QuoteUtils.isOption(codeInfo.getCodeType())))
				{
					// As below, a settlement price not yet set gives "0.00%" without caching.
					if (QuoteUtils.isZero(m_fPrevSettlementPrice))
					{
						return "0.00%";
					}

					DecimalFormat format = QuoteUtils.getPersentDecimalFormat();
					// Example: new 11 and previous settlement 10 give (11 - 10) * 100 / 10 = 10,
					// which is formatted, followed by "%", and cached.
					m_sAnyPersent = format.format((m_fNewPirce - m_fPrevSettlementPrice) * 100
							/ m_fPrevSettlementPrice)
							+ "%";
				}
				else
				{
					if (QuoteUtils.isZero(m_fPrevPrice))
					{
						return "0.00%";
					}

					DecimalFormat format = QuoteUtils.getPersentDecimalFormat();
					m_sAnyPersent = format.format((m_fNewPirce - m_fPrevPrice) * 100 / m_fPrevPrice) + "%";
				}
			}

			return m_sAnyPersent;
		}
	}

	public int getSeq()
	{
		return seq;
	}

	public void setSeq(int newseq)
	{
		seq = newseq;
	}

	public void setHand(int newHand)
	{
		hand = newHand;
	}

	public int getHand()
	{
		return hand;
	}

	/**
	 * Two stocks are equal only when both lack CodeInfo or CodeInfo.equalsCode matches; prices,
	 * name and flags are ignored.
	 */
	@Override
	public boolean equals(Object obj)
	{

		if (obj == null)
		{
			return false;
		}
		if (this == obj)
		{
			return true;
		}
		if (getClass() != obj.getClass())
			return false;

		LanberelStock other = LanberelStock.class.cast(obj);

		if (mCodeInfo == null)
		{
			if (other.getCodeInfo() != null)
				return false;
		}
		else if (!mCodeInfo.equalsCode(other.getCodeInfo()))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{

		int ret = 0;

		if (mCodeInfo != null)
		{
			ret = ret + mCodeInfo.hashCode();
		}

		// 17 * 31 is 527, so a stock without CodeInfo hashes to 527.
		return 17 * 31 + ret;
	}

	/**
	 * Each is... method tests one bit of special and returns true when it is set.
	 */
	public boolean isA2HK()
	{
		return (this.special & 0x10L) > 0;
	}

	public boolean isSZ2HK()
	{
		return (this.special & 0x1000000L) > 0;
	}

	public boolean isExit()
	{
		return (this.special & 1L) > 0;
	}

	public boolean isHK2A()
	{
		return (this.special & 0x20L) > 0;
	}

	public boolean isHK2SZ()
	{
		return (this.special & 0x100000L) > 0;
	}

	public boolean isMarginMoney()
	{
		return (this.special & 4L) > 0;
	}

	public boolean isMarginStock()
	{
		return (this.special & 8L) > 0;
	}

	public boolean isRisk()
	{
		return (this.special & 2L) > 0;
	}

	public void setSpecialMarker(long markers)
	{
		special = markers;
	}

	public void setPrevSettlementPrice(float m_fSettlementPrice)
	{
		this.m_fPrevSettlementPrice = m_fSettlementPrice;
	}

	public String getPrevSettlementPriceStr()
	{
		CodeInfo mCodeInfo = getCodeInfo();
		if (mCodeInfo == null)
		{
			return "";
		}
		else
		{
			return MarketInfoHelper.getPriceFormat(mCodeInfo).format(m_fPrevSettlementPrice);
		}
	}

	public float getPrevSettlementPrice()
	{
		return m_fPrevSettlementPrice;
	}

	public void setStopFlag(int stopFlag)
	{
		this.stopFlag = stopFlag;
	}

	public String getExchange()
	{
		return exchange;
	}

	public void setExchange(String exchange)
	{
		this.exchange = exchange;
	}
}
