/*
 * Holds the state of one order being entered or edited on top of the fields inherited from
 * order_response_order: price, quantity, trigger and stop prices, the best bid and ask from the
 * latest quote, and a hit-tick offset. The step methods move price, trigger price or quantity by
 * one tick or lot and snap the result with roundToNearest, taking tick sizes from MarketRules.
 * updateQuote copies a quote map into the fields, and the reset methods restore defaults from the
 * exchange master and MarketRules. toKeyValueList turns the state into labelled entries for a
 * given order action, and the static handle methods read a key-to-value map with the same keys and
 * send an add, update, cancel or release request to OrderService.
 */
package hk.com.lanberel.xml.model;

import android.content.Context;

import hk.lanberel.ketradepro.marketinfo.utils.AmountCalculator;
import hk.com.lanberel.AmountFormatter;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.MarketRules;
import hk.com.lanberel.resources.R;
import hk.com.lanberel.settings.LanguageSettings;
import hk.com.lanberel.quote.OrderService;
import hk.com.lanberel.quote.PriceKeys;
import hk.com.lanberel.quote.QuoteProvider;
import hk.com.lanberel.quote.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OrderInputOrderModel extends order_response_order {

	/**
	 * Step modes for updateTriggerPrice, updatePrice and updateQty; STEP_ROUNDONLY makes each of
	 * them return at once, leaving its field unchanged.
	 */
	public static final int STEP_UP = 0;
	public static final int STEP_DOWN = 1;
	public static final int STEP_ROUNDONLY = 2;

	/**
	 * Action codes compared in toKeyValueList and handleOrderRetrun; handleOrderRetrun dispatches
	 * only add, update, cancel and release, so a map carrying the read-only code sends nothing.
	 */
	public static final String ORDER_ACTION_ADD = "0";
	public static final String ORDER_ACTION_UPDATE = "1";
	public static final String ORDER_ACTION_CANCEL = "2";
	public static final String ORDER_ACTION_READONLY = "3";
	public static final String ORDER_ACTION_RELEASE = "14";

	/**
	 * toKeyValueList compares bs_flag with the literals "B" and "S" rather than these constants,
	 * so they must keep those letters.
	 */
	public static final String BS_FLAG_BUY = "B";
	public static final String BS_FLAG_SELL = "S";
	public static final String BS_FLAG_SWITCH = "W";

	public static final String NEW_ORDER_BUY_ENABLED = "10";
	public static final String NEW_ORDER_SELL_ENABLED = "11";
	public static final String NEW_ORDERBUYSELL_ENABLED = "12";
	public static final String NEW_ORDERBUYSELL_DISABLED = "13";
	/**
	 * Starts as NEW_ORDERBUYSELL_ENABLED.
	 */
	public String bs_flag_order;
	private static final long serialVersionUID = 5067451698789276310L;

	/**
	 * Math.round gives a long, which is multiplied back by toNearest. For example 10.23 to the
	 * nearest 0.05: 10.23 / 0.05 = 204.6, which rounds to 205, giving 10.25. Halves round upward,
	 * but callers clamp negatives to zero first.
	 */
	public double roundToNearest(double value, double toNearest) {
		return Math.round(value / toNearest) * toNearest;
	}

	/**
	 * Parses the trigger price, moves it one tick up (getTickSize) or down (getTickSizeDown) for
	 * the current exchange and value, clamps at zero and snaps to that tick. If getTickSize
	 * returned 0.01 at 10.00, stepping up would give 10.01, formatted back by
	 * AmountFormatter.format.
	 */
	public void updateTriggerPrice(int step) {
		double originalValue = AmountFormatter.parseDouble(trigger_price);
		double stepValue = 0;
		if (step == STEP_UP) {
			MarketRules.load();
			stepValue = MarketRules.getTickSize(exchange_code, originalValue);
			originalValue += stepValue;
		} else if (step == STEP_DOWN) {
			MarketRules.load();
			stepValue = MarketRules.getTickSizeDown(exchange_code,
					originalValue);
			originalValue -= stepValue;
		} else if (step == STEP_ROUNDONLY)
			return;
		// Clamping keeps a step down from a value below one tick at zero, and zero snaps to zero.
		if (originalValue < 0)
			originalValue = 0.0;

		originalValue = roundToNearest(originalValue, stepValue);
		trigger_price = AmountFormatter.format(originalValue);
	}

	/**
	 * Same stepping as updateTriggerPrice, except that when useProductTickRule is set the tick
	 * comes from the product's own tick rule in the quote map, read with getTickSizeForValue for
	 * both directions. Without that flag, up uses getTickSize and down uses getTickSizeDown from
	 * the exchange table.
	 */
	public void updatePrice(int step) {
		double originalValue = AmountFormatter.parseDouble(price);
		double tickSize = 0;

		// If the quote lookup throws before assignment, tickRule stays empty and the exchange tick
		// table is used below.
		String tickRule = "";
		if (step == STEP_UP) {
			if (ExtendedApplication.useProductTickRule) {
				HashMap<Integer, String> quote_map = QuoteProvider
						.getInstance().getQuoteMap(exchange_code, product_code);
				try {
					tickRule = QuoteProvider.getInstance().getValue(quote_map,
							PriceKeys.TICK_RULE);
					MarketRules.load();
					tickSize = MarketRules.getTickSizeForValue(tickRule,
							originalValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A quote that returns an empty tick rule also lands here, so the exchange table
				// decides the tick.
				if (tickRule.isEmpty()) {
					MarketRules.load();
					tickSize = MarketRules
							.getTickSize(exchange_code, originalValue);
				}
			} else {
				MarketRules.load();
				tickSize = MarketRules.getTickSize(exchange_code, originalValue);
			}
			originalValue += tickSize;
		} else if (step == STEP_DOWN) {
			if (ExtendedApplication.useProductTickRule) {
				HashMap<Integer, String> quote_map = QuoteProvider
						.getInstance().getQuoteMap(exchange_code, product_code);
				try {
					tickRule = QuoteProvider.getInstance().getValue(quote_map,
							PriceKeys.TICK_RULE);
					MarketRules.load();
					tickSize = MarketRules.getTickSizeForValue(tickRule,
							originalValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (tickRule.isEmpty()) {
					MarketRules.load();
					tickSize = MarketRules
							.getTickSize(exchange_code, originalValue);
				}
			} else {
				MarketRules.load();
				tickSize = MarketRules.getTickSizeDown(exchange_code,
						originalValue);
			}
			originalValue -= tickSize;
		} else if (step == STEP_ROUNDONLY)
			return;
		if (originalValue < 0)
			originalValue = 0.0;

		// Snapping also cleans up a hand-typed price: 10.003 stepped up by 0.01 is 10.013, then
		// 1001.3 rounds to 1001, giving 10.01.
		originalValue = roundToNearest(originalValue, tickSize);
		price = AmountFormatter.format(originalValue);
	}

	/**
	 * Commas are stripped because qty may hold grouped digits. Steps by lot_size, then snaps to a
	 * lot multiple. For example, lot 100 and qty 250 stepped up gives 350, then round(3.5) = 4,
	 * giving 400. With a lot_size of 0 it neither steps nor snaps.
	 */
	public void updateQty(int step) {
		double originalValue = AmountFormatter.parseDouble(qty.replace(",", ""));
		if (step == STEP_UP) {
			originalValue += lot_size;
		} else if (step == STEP_DOWN) {
			originalValue -= lot_size;
		} else if (step == STEP_ROUNDONLY)
			return;
		if (originalValue < 0)
			originalValue = 0.0;

		if (lot_size != 0)
			originalValue = roundToNearest(originalValue, lot_size);
		qty = AmountFormatter.format(originalValue);
	}

	/**
	 * An empty condition_code means no conditional order; see isConditionEnabled and validInput.
	 */
	public String condition_code = "";
	public String trigger_price = "";
	public String stop_price = "";
	/**
	 * The constructor's resetOrder runs resetExchange, which reassigns this to 100 or 0, so the
	 * 100 here is only seen if that call throws before the assignment.
	 */
	public int lot_size = 100;
	/**
	 * tick_size is one tick as a string from the quote; hitTicks is the offset added to the best
	 * bid or taken from the best ask, moved by upTick and downTick.
	 */
	public String tick_size = "0";
	public String hitTicks = "0";
	/**
	 * Filled by updateQuote from the first row of each depth list; empty when the quote has no
	 * usable row.
	 */
	public String bestBidPriceString = "";
	public String bestAskPriceString = "";
	public String bestBidVolumeString = "";
	public String bestAskVolumeString = "";

	/**
	 * When true, toKeyValueList shows the hit price instead of price and reports the order type as
	 * "PL".
	 */
	public boolean useHitTicksMode = false;

	/**
	 * Snapshot written by backupConditionOrderSetting and copied back by
	 * restoreConditionOrderSetting.
	 */
	public String last_condition_code = "";
	public String last_trigger_price = "";
	public String last_stop_price = "";

	public String enabled_order_action = NEW_ORDERBUYSELL_ENABLED;

	public OrderInputOrderModel() {
		resetOrder();
	}

	/**
	 * Adds one tick_size to hitTicks with AmountFormatter.addTicks. An empty result or any
	 * Throwable gives "0", so upTick resets the offset to zero rather than keeping a bad value.
	 */
	public String getUpTick() {
		try {
			String tmpUpTick = AmountFormatter.addTicks(hitTicks, tick_size);
			if (!tmpUpTick.equals(""))
				return tmpUpTick;
			else
				return "0";
		} catch (Throwable thr) {
			return "0";
		}
	}

	public void upTick() {
		hitTicks = getUpTick();
	}

	public void downTick() {
		hitTicks = getDownTick();
	}

	/**
	 * Mirror of getUpTick using subtractTicks, with the same "0" result on empty output or
	 * failure.
	 */
	public String getDownTick() {
		try {
			String tmpDownTick = AmountFormatter.subtractTicks(hitTicks,
					tick_size);
			if (!tmpDownTick.equals(""))
				return tmpDownTick;
			else
				return "0";
		} catch (Throwable thr) {
			return "0";
		}
	}

	/**
	 * Numeric sum formatted by formatPrice: a bid of 10.00 with hitTicks 0.02 gives 10.02.
	 * getPrettyFormatHitBuy gets the same figure through AmountFormatter.addTicks on the strings.
	 */
	public String getHitBuy() {
		return AmountFormatter.formatPrice(AmountFormatter
				.parseDouble(bestBidPriceString)
				+ AmountFormatter.parseDouble(hitTicks));

	}

	/**
	 * Ask minus offset: an ask of 10.10 with hitTicks 0.02 gives 10.08.
	 */
	public String getHitSell() {
		return AmountFormatter.formatPrice(AmountFormatter
				.parseDouble(bestAskPriceString)
				- AmountFormatter.parseDouble(hitTicks));
	}

	public String getPrettyFormatHitBuy() {
		return AmountFormatter.addTicks(bestBidPriceString, hitTicks);

	}

	public String getPrettyFormatHitSell() {
		return AmountFormatter.subtractTicks(bestAskPriceString, hitTicks);

	}

	/**
	 * Returns true only when the map has a non-empty PRICE; otherwise no field changes and it
	 * returns false. A Throwable part way through also returns false, but fields already copied
	 * keep their new values.
	 */
	public boolean updateQuote(HashMap<Integer, String> quoteMap) {
		try {
			String price = quoteMap.get(QuoteProvider.PRICE);
			if (price != null && !price.equals("")) {
				exchange_code = quoteMap.get(QuoteProvider.EXCHANGE_CODE);
				product_code = quoteMap.get(QuoteProvider.PRODUCT_CODE);
				product_name = quoteMap.get(QuoteProvider.PRODUCT_NAME);
				this.price = quoteMap.get(QuoteProvider.PRICE);

				// Cleared first so that a quote without depth lists does not leave the previous
				// instrument's best prices behind.
				bestBidPriceString = "";
				bestAskPriceString = "";
				bestBidVolumeString = "";
				bestAskVolumeString = "";

				// only the first row (best bid) is read
				String bidList = quoteMap.get(QuoteProvider.BID_LIST);
				if (bidList != null) {
					// Rows are split on "@" and columns on ","; column 1 is the price and column 2
					// the volume. For "1,10.00,5000@2,9.98,2000" the best bid is 10.00 with volume
					// 5000. If the first row has fewer than three columns, both stay empty.
					String[] rows = bidList.split("@");
					if (rows != null) {
						int loopCount = 0;
						if (rows.length > 0)
							loopCount = 1;
						else
							loopCount = rows.length;
						for (int j = 0; j < loopCount; j++) {
							String[] columns = rows[j].split(",");
							if (columns.length >= 3) {
								bestBidPriceString = columns[1];
								bestBidVolumeString = columns[2];
								break;
							}
						}
					}
				}

				// only the first row (best ask) is read
				String askList = quoteMap.get(QuoteProvider.ASK_LIST);
				if (askList != null) {
					// Same row and column layout as the bid list.
					String[] rows = askList.split("@");
					if (rows != null) {
						int loopCount = 0;
						if (rows.length > 0)
							loopCount = 1;
						else
							loopCount = rows.length;
						for (int j = 0; j < loopCount; j++) {
							String[] columns = rows[j].split(",");
							if (columns.length >= 3) {
								bestAskPriceString = columns[1];
								bestAskVolumeString = columns[2];
								break;
							}
						}
					}
				}

				{
					new StringBuilder("UpdateQuote : ").append(bestBidPriceString);
					new StringBuilder("UpdateQuote : ").append(bestAskPriceString);
					new StringBuilder("UpdateQuote : ").append(bestBidVolumeString);
					new StringBuilder("UpdateQuote : ").append(bestAskVolumeString);
				}

				// The lot size is parsed as an int, while the tick size is kept as the raw string
				// that getUpTick and getDownTick use. calculate runs only after all fields are
				// set.
				this.lot_size = AmountFormatter.parseInt(quoteMap
						.get(QuoteProvider.LOT_SIZE));
				this.tick_size = quoteMap.get(QuoteProvider.TICK_SIZE);
				calculate();
				return true;
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return false;
	}

	/**
	 * Call before editing the condition fields so that restoreConditionOrderSetting can undo the
	 * edit.
	 */
	public void backupConditionOrderSetting() {
		// back up condition orders settings
		last_condition_code = condition_code;
		last_trigger_price = trigger_price;
		last_stop_price = stop_price;
	}

	public void restoreConditionOrderSetting() {
		// restore condition orders settings
		condition_code = last_condition_code;
		trigger_price = last_trigger_price;
		stop_price = last_stop_price;
	}

	/**
	 * Sets all three condition fields together; the last_ snapshot is left untouched.
	 */
	public void saveConditionOrderSetting(String inputConditionCode,
			String inputTriggerPrice, String inputStopPrice) {
		condition_code = inputConditionCode;
		trigger_price = inputTriggerPrice;
		stop_price = inputStopPrice;
	}

	public void calculate() {
	}

	public void validate() {
	}

	/**
	 * Trims first, then clears trigger and stop prices when there is no condition, clears the
	 * expiry date unless validity is GTD or GTW, and finally turns nulls into empty strings.
	 * Trimming skips nulls, so a null still reaches the null checks below.
	 */
	public void validInput() {
		trimUserInput();
		if (!isConditionEnabled()) {
			this.trigger_price = "";
			this.stop_price = "";
		}

		if (!"GTD".equals(this.order_validity) && !"GTW".equals(this.order_validity))
			this.order_expiry_date = "";
		if (this.price == null) {
			this.price = "";
		}
		if (this.qty == null) {
			this.qty = "";
		}
		if (this.trigger_price == null) {
			this.trigger_price = "";
		}
		if (this.stop_price == null) {
			this.stop_price = "";
		}
		if (this.product_code == null) {
			this.product_code = "";
		}
		if (this.product_name == null) {
			this.product_name = "";
		}
	}

	/**
	 * Keeps the product but clears price and quantity. The catch lets the validity and condition
	 * resets still run if resetExchange throws.
	 */
	public void resetOrder() {
		this.price = "";
		this.qty = "";
		try {
			resetExchange();
		} catch (Exception e) {
			e.printStackTrace();
		}
		resetOrderValidity();
		resetConditionOrder();
	}

	/**
	 * Like resetOrder, but also clears the product code and name.
	 */
	public void initOrder() {
		this.product_code = "";
		this.product_name = "";
		this.price = "";
		this.qty = "";
		try {
			resetExchange();
		} catch (Exception e) {
			e.printStackTrace();
		}
		resetOrderValidity();
		resetConditionOrder();
	}

	/**
	 * SHA and SZA get a lot of 100; any other exchange gets 0, which turns off lot stepping in
	 * updateQty. A null exchange_code throws here, and both callers catch that.
	 */
	public void resetExchange() {
		if (this.exchange_code.equals("SHA")) {
			this.lot_size = 100;
		} else if (this.exchange_code.equals("SZA")) {
			this.lot_size = 100;
		} else {
			this.lot_size = 0;
		}
		try {
			// Get exchange order type from exchange master
			ArrayList<exchange_master_response_exchange_order_type> exchangeOrderTypes = UserSession
					.getInstance().getExchangeMaster()
					.getExchangeOrderType(this.exchange_code);
			// Create order types and order type names array from exchange
			// master
			ArrayList<String> orderTypes = new ArrayList<String>();
			ArrayList<String> orderTypeNames = new ArrayList<String>();
			for (Iterator<exchange_master_response_exchange_order_type> i = exchangeOrderTypes
					.iterator(); i.hasNext();) {
				exchange_master_response_exchange_order_type item = i.next();
				orderTypes.add(item.ordertype);
				MarketRules.load();
				orderTypeNames.add(MarketRules.getOrderTypeName(item.ordertype));
			}
			// The first order type the exchange master lists becomes the default; an empty list
			// gives "". If the lookup throws, order_type keeps its old value but lot_size has
			// already been set.
			if (orderTypes.size() > 0) {
				this.order_type = orderTypes.get(0);
			} else {
				this.order_type = "";
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Takes the first entry of the default validity list, so that list must not be empty. It also
	 * clears the trigger and stop prices.
	 */
	private void resetOrderValidity() {
		this.order_validity = MarketRules.orderValidityTypes.getDefault()[0].code;
		this.order_expiry_date = "";
		this.trigger_price = "";
		this.stop_price = "";
	}

	private void resetConditionOrder() {
		// If this first default code is non-empty, isConditionEnabled is true straight after a
		// reset.
		this.condition_code = MarketRules.conditionCodeTypes.getDefault()[0].code;
	}

	private void trimUserInput() {
		if (this.product_code != null)
			this.product_code = this.product_code.trim();
		if (this.trigger_price != null)
			this.trigger_price = this.trigger_price.trim();
		if (this.stop_price != null)
			this.stop_price = this.stop_price.trim();
		if (this.price != null)
			this.price = this.price.trim();
		if (this.qty != null)
			this.qty = this.qty.trim();
	}

	public boolean isConditionEnabled() {
		if (this.condition_code != null && !this.condition_code.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Each entry carries a key, an input type ("text", "input", "password" or "hidden"), a display
	 * value, a label and a raw value. Rows are appended in a fixed sequence, each guarded by the
	 * action, mode flags, package name or field values. The keys match those the static handle
	 * methods read back.
	 */
	public ArrayList<KeyValueInputListEntryModel> toKeyValueList(
			String order_action) {
		ArrayList<KeyValueInputListEntryModel> keyValueList = 
				new ArrayList<KeyValueInputListEntryModel>();

		Context context = ExtendedApplication.getAppContext();

		// The order number row only appears for actions on an existing order that has a number.
		if ((order_action.equals(ORDER_ACTION_UPDATE) || order_action.equals(ORDER_ACTION_CANCEL) || order_action.equals(ORDER_ACTION_RELEASE))
				&& order_no != null && order_no.length() > 0) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"order_no", "text",
					order_no, context.getString(R.string.i_order_number),
					order_no));
		}

		// Futures mode omits the exchange row; handleAddOrder then forces the exchange to "HKF".
		if (!ExtendedApplication.futuresMode) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"exchange_code",
					"text", exchange_code,
					context.getString(R.string.s_exchange), exchange_code));
		}

		keyValueList.add(KeyValueInputListEntryModel.newInstance(
				"product_code", "text",
				product_code, context.getString(R.string.s_instrument_code),
				product_code));

		// When gb_name, big5_name and eng_name are all present, the one matching the current
		// language is used. With hideProductNameLabel the label is empty, and in futures mode the
		// English option words in product_name are replaced with localised strings for the GB and
		// Big5 languages. Without that flag, product_name_gb or product_name_big5 is used when
		// present, else product_name.
		if (this.product_name != null || this.gb_name != null
				|| this.big5_name != null || this.eng_name != null) {
			if (ExtendedApplication.hideProductNameLabel) {
				if (this.gb_name != null && this.big5_name != null
						&& eng_name != null) {
					// language 3 is simplified Chinese (GB), 2 is traditional Chinese (Big5)
					if (LanguageSettings.getInstance().getCurrentAppLangauge() == LanguageSettings.GB) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", gb_name, "", gb_name));
					} else if (LanguageSettings.getInstance()
							.getCurrentAppLangauge() == LanguageSettings.BIG5) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", big5_name, "", big5_name));
					} else {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", eng_name, "", eng_name));
					}
				} else {
					if (ExtendedApplication.futuresMode) {
						String product_name = "";
						if (LanguageSettings.getInstance()
								.getCurrentAppLangauge() == LanguageSettings.GB
								|| LanguageSettings.getInstance()
										.getCurrentAppLangauge() == LanguageSettings.BIG5) {
							if (this.product_name != null
									&& this.product_name.contains("PUT OPTIONS")) {
								product_name = this.product_name
										.replace(
												"PUT OPTIONS",
												ExtendedApplication
														.getInstance()
														.getString(
																R.string.s_HKPutOptions));
							} else if (this.product_name != null
									&& this.product_name.contains("CALL OPTIONS")) {
								product_name = this.product_name
										.replace(
												"CALL OPTIONS",
												ExtendedApplication
														.getInstance()
														.getString(
																R.string.s_HKCallOptions));
							}
						} else {
							product_name = this.product_name;
						}
						keyValueList
								.add(KeyValueInputListEntryModel
										.newInstance(
												"product_name",
												"text", product_name, "",
												product_name));
					} else {

						keyValueList
								.add(KeyValueInputListEntryModel
										.newInstance(
												"product_name",
												"text", this.product_name, "",
												this.product_name));
					}

				}
			} else {
				if (this.gb_name != null && this.big5_name != null
						&& this.eng_name != null) {
					if (LanguageSettings.getInstance().getCurrentAppLangauge() == LanguageSettings.GB) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.gb_name,
										context.getString(R.string.s_instrument_name),
										this.gb_name));
					} else if (LanguageSettings.getInstance()
							.getCurrentAppLangauge() == LanguageSettings.BIG5) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.big5_name,
										context.getString(R.string.s_instrument_name),
										this.big5_name));
					} else {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.eng_name,
										context.getString(R.string.s_instrument_name),
										this.eng_name));
					}
				} else {
					if (LanguageSettings.getInstance().getCurrentAppLangauge() == LanguageSettings.GB
							&& this.product_name_gb != null) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.product_name_gb,
										context.getString(R.string.s_instrument_name),
										this.product_name_gb));
					} else if (LanguageSettings.getInstance()
							.getCurrentAppLangauge() == LanguageSettings.BIG5
							&& this.product_name_big5 != null) {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.product_name_big5,
										context.getString(R.string.s_instrument_name),
										this.product_name_big5));
					} else {
						keyValueList.add(KeyValueInputListEntryModel
								.newInstance(
										"product_name",
										"text", this.product_name,
										context.getString(R.string.s_instrument_name),
										this.product_name));
					}
				}
			}
		}
		if (contract_size != null && contract_size.length() > 0
				&& ExtendedApplication.futuresMode) {
			keyValueList.add(KeyValueInputListEntryModel
					.newInstance(
							"contract_size",
							"text", contract_size,
							context.getString(R.string.s_contract_size),
							contract_size));
		}
		
		// Adds the client account only for an authenticated user; any Throwable just drops the
		// row.
		try {
			if(UserSession.getInstance().getClientAuthResponse().isUserAuth())
			{
				keyValueList.add(KeyValueInputListEntryModel.newInstance(
						"client_acc_code",
						"text", UserSession.getInstance()
						.getClientAccCode(),
						context.getString(R.string.order_general_label_client_account_code),
						UserSession.getInstance().getClientAccCode()));
			}
		} catch (Throwable throwable) {
			
		}

		// Only an update makes price and quantity editable ("input"); every other action shows
		// them as read-only text.
		String input_type = "text";
		if (order_action.equals(ORDER_ACTION_UPDATE))
			input_type = "input";
		// Password mode adds a password row only for a new order, but a currency row for every
		// action.
		if (ExtendedApplication.passwordOrderMode) {
			if (order_action.equals(ORDER_ACTION_ADD)) {
				keyValueList.add(KeyValueInputListEntryModel.newInstance(
						"password",
						"password", "",
						context.getString(R.string.s_order_password), ""));
			}
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"ccy", "text", ccy,
					context.getString(R.string.s_order_currency), ccy));
		}
		if (ExtendedApplication.futuresMode) {
			MarketRules.load();
			if (MarketRules.isPriceOrderType(order_type)) {
				String tmpPrice = "";

				// In hit-ticks mode, a flag other than "B" or "S" leaves the price row empty.
				if (useHitTicksMode) {
					if (bs_flag.equals("B")) {
						tmpPrice = getHitBuy();
					} else if (bs_flag.equals("S")) {
						tmpPrice = getHitSell();
					}
				} else {
					tmpPrice = price;
				}

				keyValueList
						.add(KeyValueInputListEntryModel.newInstance(
								"price",
								input_type,
								tmpPrice,
								context.getString(R.string.s_order_limit_price),
								tmpPrice));

				// For these package names the estimated total row is skipped.
				if (ExtendedApplication.getAppContext().getPackageName()
						.equals("hk.com.lanberel.posang.trade")
						|| ExtendedApplication.getAppContext().getPackageName()
								.contains("hk.com.lanberel.kdf.trade.de")) {
				} else {
					try {
						if (UserSession.getInstance().getUserSetting()
								.isSecuritiesMode()) {
							// The local qty and price shadow the fields. With commas stripped, qty
							// "1,000" and price "10.5" give 10500, which is passed to
							// calculateAmount. An empty quantity or price makes parseDouble throw,
							// and the catch then omits the row.
							if (order_action.equals(ORDER_ACTION_ADD)) {
								String qty_string = qty.replace(",", "");
								String price_string = price.replace(",", "");
								double qty = Double.parseDouble(qty_string);
								double price = Double.parseDouble(price_string);
								String amount = AmountFormatter
										.formatAmount(AmountCalculator
												.calculateAmount(qty * price));
								keyValueList
										.add(KeyValueInputListEntryModel
												.newInstance(
														"total_amount",
														"text",
														"$" + amount,
														context.getString(R.string.order_input_label_estimated_total_amount),
														amount));
							}
						}
					} catch (Throwable thr) {
						thr.printStackTrace();
					}
				}
			}
			keyValueList.add(KeyValueInputListEntryModel
					.newInstance("qty",
							input_type, qty,
							context.getString(R.string.s_order_quantity), qty));
		} else {
			// For these package names the quantity row is not added here; when the order type
			// takes a price, it is added after the price row instead.
			if (ExtendedApplication.getAppContext().getPackageName()
					.contains("elong")
					|| ExtendedApplication.getAppContext().getPackageName()
							.contains("pchk")) {
				//no show order quantity
			} else {
				keyValueList.add(KeyValueInputListEntryModel
						.newInstance("qty",
								input_type, qty,
								context.getString(R.string.s_order_quantity), qty));
			}
			MarketRules.load();
			if (MarketRules.isPriceOrderType(order_type)) {
				if (ExtendedApplication.getAppContext().getPackageName()
						.contains("pchk")) {
					String tmpPrice = "";

					if (useHitTicksMode) {
						if (bs_flag.equals("B")) {
							tmpPrice = getHitBuy();
						} else if (bs_flag.equals("S")) {
							tmpPrice = getHitSell();
						}
					} else {
						tmpPrice = price;
					}

					keyValueList
							.add(KeyValueInputListEntryModel.newInstance(
									"price",
									input_type,
									tmpPrice,
									context.getString(R.string.s_order_limit_price),
									tmpPrice));
					keyValueList
							.add(KeyValueInputListEntryModel
									.newInstance(
											"qty",
											input_type, qty,
											context.getString(R.string.s_order_quantity), qty));
				}else{
					String tmpPrice = "";

					if (useHitTicksMode) {
						if (bs_flag.equals("B")) {
							tmpPrice = getHitBuy();
						} else if (bs_flag.equals("S")) {
							tmpPrice = getHitSell();
						}
					} else {
						tmpPrice = price;
					}

					keyValueList
							.add(KeyValueInputListEntryModel.newInstance(
									"price",
									input_type,
									tmpPrice,
									context.getString(R.string.s_order_limit_price),
									tmpPrice));
					if (ExtendedApplication.getAppContext().getPackageName()
							.contains("elong")) {
						keyValueList
								.add(KeyValueInputListEntryModel
										.newInstance(
												"qty",
												input_type, qty,
												context.getString(R.string.s_order_quantity), qty));
					}
				}

				if (ExtendedApplication.getAppContext().getPackageName()
						.equals("hk.com.lanberel.posang.trade")
						|| ExtendedApplication.getAppContext().getPackageName()
								.contains("hk.com.lanberel.kdf.trade.de")) {
				} else {
					try {
						if (UserSession.getInstance().getUserSetting()
								.isSecuritiesMode()) {
							if (order_action.equals(ORDER_ACTION_ADD)) {
								String qty_string = qty.replace(",", "");
								String price_string = price.replace(",", "");
								double qty = Double.parseDouble(qty_string);
								double price = Double.parseDouble(price_string);
								String amount = AmountFormatter
										.formatAmount(AmountCalculator
												.calculateAmount(qty * price));
								keyValueList
										.add(KeyValueInputListEntryModel
												.newInstance(
														"total_amount",
														"text",
														"$" + amount,
														context.getString(R.string.order_input_label_estimated_total_amount),
														amount));
							}
						}
					} catch (Throwable thr) {
						thr.printStackTrace();
					}

				}
			}
		}

		// The condition row shows the looked-up name but keeps the raw code as its value. The stop
		// price row appears only when MarketRules says the condition needs one.
		if (this.condition_code != null && this.condition_code.length() > 0) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"condition_code",
					"text", MarketRules.conditionCodeTypes
							.lookup(this.condition_code), context
							.getString(R.string.s_order_condition_code),
					this.condition_code));
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"trigger_price",
					"text", trigger_price, context
							.getString(R.string.s_order_trigger_price),
					trigger_price));
			MarketRules.load();
			if (MarketRules.isStopPriceRequired(this.condition_code)) {
				keyValueList.add(KeyValueInputListEntryModel.newInstance(
						"stop_price",
						"text", stop_price, context
								.getString(R.string.s_order_stop_price),
						stop_price));
			}
		}
		if (this.hold_release_condition != null
				&& this.hold_release_condition.length() > 0) {
			// Any release condition other than HOLD gets a trigger price row taken from
			// MarketRules.getHoldTriggerPrice. That row is read-only when the user setting limits
			// conditional order updates to price and quantity. A HOLD condition is shown further
			// down as a "Y" row instead.
			if (!this.hold_release_condition.equals("HOLD")) {
				MarketRules.load();
				String trigger_price_text = MarketRules
						.getHoldTriggerPrice(hold_release_condition);
				String trigger_input_type = input_type;
				if (UserSession.getInstance().getUserSetting()
								.isConditionalOrderUpdatePriceAndQtyOnly()) {
					trigger_input_type = "text";
				}
				keyValueList
						.add(KeyValueInputListEntryModel.newInstance(
								"trigger_price",
								trigger_input_type, trigger_price_text,
								context.getString(R.string.s_STR_TRIGGER_PRICE),
								trigger_price_text));
			}
			keyValueList
					.add(KeyValueInputListEntryModel
							.newInstance(
									"hold_release_condition",
									"text", hold_release_condition, context
											.getString(R.string.s_STR_ORDER_CHANNEL),
									hold_release_condition));
		}
		// Hit-ticks mode always reports order type "PL", whatever order_type holds.
		if (useHitTicksMode) {
			MarketRules.load();
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"order_type", "text",
					MarketRules.getOrderTypeName("PL"), context
							.getString(R.string.s_order_order_type), "PL"));
		} else {
			MarketRules.load();
			// get order_type_name
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"order_type", "text",
					MarketRules.getOrderTypeName(this.order_type),
					context.getString(R.string.s_order_order_type),
					this.order_type));
		}
		keyValueList.add(KeyValueInputListEntryModel.newInstance(
				"order_validity", "text",
				MarketRules.orderValidityTypes.lookup(this.order_validity),
				context.getString(R.string.s_order_order_validity),
				this.order_validity));

		new StringBuilder("toKeyValueList:haha ").append(
				MarketRules.orderValidityTypes.lookup(this.order_validity));
		MarketRules.load();
		// The expiry date row appears only for validities that MarketRules says need a date.
		if (MarketRules.isExpiryDateRequired(this.order_validity)) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"order_expiry_date",
					"text", order_expiry_date, context
							.getString(R.string.s_order_expiry_date),
					order_expiry_date));
		}
		// The T+1 session row is left out in futures mode, for one package name and when the
		// session is empty.
		if(!ExtendedApplication.getAppContext().getPackageName()
				.contains("hk.com.lanberel.pchk.trade")
				&& t1_session != null && t1_session.length() > 0
				&& !ExtendedApplication.futuresMode
				) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"t1_session", "text",
					t1_session, context.getString(R.string.order_detail_label_t1_session),
					t1_session));
		}
		if (this.hold_release_condition != null
				&& this.hold_release_condition.length() > 0) {
			if (this.hold_release_condition.equals("HOLD")) {
				keyValueList
						.add(KeyValueInputListEntryModel
								.newInstance(
										"hold_release_condition",
										"text", "Y", context
												.getString(R.string.order_input_label_hold_order),
										"Y"));
			}
		}
		// Hidden rows carry the side, the action and the counter identifiers back to
		// handleOrderRetrun without showing them.
		keyValueList
				.add(KeyValueInputListEntryModel.newInstance(
						"bs_flag",
						"hidden", bs_flag, "", bs_flag));
		keyValueList
				.add(KeyValueInputListEntryModel
						.newInstance(
								"order_action",
								"hidden", String.valueOf(order_action), "",
								String.valueOf(order_action)));
		if (c_order_no != null && c_order_no.length() > 0) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"c_order_no",
					"hidden", c_order_no, "", c_order_no));

		}

		if (counter_id != null && counter_id.length() > 0) {
			keyValueList.add(KeyValueInputListEntryModel.newInstance(
					"counter_id",
					"hidden", counter_id, "", counter_id));
		}

		return keyValueList;
	}

	public ArrayList<KeyValueInputListEntryModel> toUpdateOrderModel() {

		return new ArrayList<KeyValueInputListEntryModel>();
	}

	public ArrayList<KeyValueInputListEntryModel> toCancelOrderModel() {

		return new ArrayList<KeyValueInputListEntryModel>();
	}

	/**
	 * Dispatches on the map's "order_action". Unknown codes do nothing, and a missing key or any
	 * failure inside a handler is caught and printed.
	 */
	public static void handleOrderRetrun(HashMap<String, String> map) {

		try {
			String order_action = map.get("order_action");
			if (order_action.equals(ORDER_ACTION_ADD))
				handleAddOrder(map);
			else if (order_action.equals(ORDER_ACTION_UPDATE))
				handleUpdateOrder(map);
			else if (order_action.equals(ORDER_ACTION_CANCEL))
				handleCancelOrder(map);
			else if (order_action.equals(ORDER_ACTION_RELEASE))
				handleReleaseOrder(map);

		} catch (Throwable thr) {
			thr.printStackTrace();
		}

	}

	/**
	 * Reads the fields back by the keys toKeyValueList writes, strips commas from the quantity and
	 * forces exchange "HKF" in futures mode. A missing "qty" throws on replace. Password mode uses
	 * the overload that takes the login and session ids, counter_id, currency and password but not
	 * hold_release_condition; the other overload takes hold_release_condition instead.
	 */
	public static void handleAddOrder(HashMap<String, String> map) {
		String bs_flag = map.get("bs_flag");
		String client_acc_code = UserSession.getInstance()
				.getClientAccCode();
		String exchange_code = map.get("exchange_code");
		if (ExtendedApplication.futuresMode) {
			exchange_code = "HKF";
		}
		String product_code = map.get("product_code");
		String order_type = map.get("order_type");
		String quantity = map.get("qty");
		quantity = quantity.replace(",", "");
		String price = map.get("price");
		String order_validity = map.get("order_validity");
		String order_expiry_date = map
				.get("order_expiry_date");
		String trigger_price = map
				.get("trigger_price");
		String stop_price = map
				.get("stop_price");
		String condition_code = map
				.get("condition_code");
		String t1_session = map.get("t1_session");
		String hold_release_condition = map
				.get("hold_release_condition");
		String phillip_login_id = UserSession.getInstance()
				.get__phillip_login_id();
		String phillip_session_id = UserSession.getInstance()
				.get__phillip_session_id();
		String counter_id = map
				.get("counter_id");
		String ccy = map.get("ccy");
		String password = map
				.get("password");

		if (ExtendedApplication.passwordOrderMode) {
			OrderService.getInstance().addOrder(bs_flag, exchange_code,
					product_code, order_type, price, quantity, order_validity,
					trigger_price, stop_price, condition_code,
					order_expiry_date, t1_session,
					phillip_login_id, phillip_session_id, counter_id, ccy,
					password);
		} else {
			OrderService.getInstance().addOrder(bs_flag, exchange_code,
					product_code, order_type, price, quantity, order_validity,
					trigger_price, stop_price, condition_code,
					order_expiry_date, t1_session,
					hold_release_condition);
		}
	}

	/**
	 * An update sends only the order number, price, comma-free quantity, trigger price and release
	 * condition.
	 */
	public static void handleUpdateOrder(HashMap<String, String> map) {
		String order_no = map.get("order_no");
		String price = map.get("price");
		String quantity = map.get("qty");
		quantity = quantity.replace(",", "");
		String trigger_price = map
				.get("trigger_price");
		String hold_release_condition = map
				.get("hold_release_condition");
		OrderService.getInstance().updateOrder(order_no, price, quantity,
				trigger_price, hold_release_condition);
	}

	/**
	 * Password mode cancels with the original and counter order numbers plus the session ids;
	 * otherwise only the order number is sent.
	 */
	public static void handleCancelOrder(HashMap<String, String> map) {
		String order_no = map.get("order_no");
		String c_order_no = map
				.get("c_order_no");

		String phillip_login_id = UserSession.getInstance()
				.get__phillip_login_id();
		String phillip_session_id = UserSession.getInstance()
				.get__phillip_session_id();
		String counter_id = map
				.get("counter_id");
		if (ExtendedApplication.passwordOrderMode)
			OrderService.getInstance().cancelOrderWithCounter(order_no,
					c_order_no, phillip_login_id, phillip_session_id,
					counter_id);
		else {
			OrderService.getInstance().cancelOrder(order_no);
		}
	}

	/**
	 * A release needs only the order number.
	 */
	public static void handleReleaseOrder(HashMap<String, String> map) {
		String order_no = map
				.get("order_no");

		OrderService.getInstance().releaseOrder(order_no);
	}

	public String getBidPriceWithTicks() {
		return "bidprice";
	}

	public String getAskPriceWithTicks() {
		return "askprice";
	}
}
