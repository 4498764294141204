/*
 * Holds the state behind a fund switch order, which sells a held fund and buys a catalogue fund,
 * and turns that state into rows for a key-value input list. Three lists feed it, each filled from
 * an enquiry response with null strings turned into empty ones: fund houses, the client's holdings
 * for the sell side, and the fund catalogue for the buy side. Screens choose entries by list
 * position. Lookups then map the chosen codes back to names, houses, currencies, dividend options
 * and minimums, and many of them return "Error" when nothing matches. The constructor allocates no
 * lists, so initUIData must run before any list setter, and the catalogue must be loaded before
 * the holdings.
 */
package hk.com.lanberel.xml.model;

import android.content.Context;
import android.text.TextUtils;

import hk.com.lanberel.AmountFormatter;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;
import hk.com.lanberel.quote.UserSession;

import java.util.ArrayList;
import java.util.List;


public class switch_fund_model {
	public static final String ORDER_ACTION_ADD = "0";
	public static final String ORDER_ACTION_UPDATE = "1";
	public static final String ORDER_ACTION_CANCEL = "2";

	public static final String NEW_ORDERBUYSELL_ENABLED = "12";
	public static final String NEW_ORDER_BUY_ENABLED = "10";
	public static final String NEW_ORDER_SELL_ENABLED = "11";

	public static final String BS_FLAG_BUY 		= "B";
	public static final String BS_FLAG_SELL 	= "S";
	
	/**
	 * Fund houses, whose names fill the house picker and whose IDs are matched against
	 * selectedFundHouseID.
	 */
	public ArrayList<fund_house> fundHouseList;
	/**
	 * The client's holdings. The sell-side code and name lists and the sell fund name all read
	 * from here.
	 */
	public ArrayList<fund_model> fundList;
	/**
	 * The buy-side fund catalogue. It is the source of buy names, currencies, dividend types,
	 * minimums, risk levels and the house IDs given to holdings.
	 */
	public ArrayList<fund_model> fundModelList;

	
	/**
	 * When true and a house ID is selected, the four code and name lists keep only funds of that
	 * house.
	 */
	public boolean isSelectByHouse;
	
	/**
	 * "" means no house or all houses; "Error" comes from getSelectedFundHouseID when a name has
	 * no match.
	 */
	public String selectedFundHouseID;
	public String selectedFundCodeOnSell;
	public String selectedFundCodeOnBuy;
	
	/**
	 * selectedDividend holds the option letter ("R" or "C"), selectedDividendName its label, and
	 * dividendType the fund's option set ("A", "N", "C" or "R").
	 */
	public String selectedDividend;
	public String selectedDividendName;
	public String dividendType; 
	
	/**
	 * -1 is shown as 0 by the row builders; isValideData accepts only values above 0.
	 */
	public double inputtedQty;
	
	Context context;
	
	/**
	 * Only the context is kept, so every list stays null until initUIData runs.
	 */
	public switch_fund_model(Context context){
		this.context = context;		
	}
	
	/**
	 * Maps null to "" and returns any other value unchanged, so later equals calls on model fields
	 * need no null checks.
	 */
	private String emptyIfNull(String value){
		if(value==null||value.equals("")){
			value = "";
		}
		return value;
	}
	/**
	 * Builds the full row list by choosing a layout from the application flag. After the layout's
	 * rows it appends the optional note row and then two hidden spacer rows, so both layouts end
	 * the same way.
	 */
	public ArrayList<KeyValueInputListEntryModel> toKeyValueList(String orderStatus,
			String orderAmt, String dividendCls,
			String subscription_free,
			String redemption_free, String subscription_free_alt) {
		ArrayList<KeyValueInputListEntryModel> items = new ArrayList<KeyValueInputListEntryModel>();		
		if (ExtendedApplication.usePCHKOrderLayout)
			items = toKeyValueListPCHK(orderStatus, orderAmt, dividendCls, subscription_free, redemption_free, subscription_free_alt);
		else
			items = toKeyValueListDefault(orderStatus, orderAmt, dividendCls, subscription_free, redemption_free, subscription_free_alt);

        // extra note entry, only shown when its label is set
        if(!(context.getResources().getString(R.string.extra_note_label).trim().equals(""))) {
            items.add(KeyValueInputListEntryModel.newInstance("dummy buy" , "text", context.getResources().getString(R.string.extra_note_text), context.getResources().getString(R.string.extra_note_label), context.getResources().getString(R.string.extra_note_text)));
        }

        // The spacers come last, after any note row.
        items.add(KeyValueInputListEntryModel.newInstance("spacer0", "hidden", "value", "spacer0", "value"));
        items.add(KeyValueInputListEntryModel.newInstance("spacer1", "hidden", "value", "spacer1","value"));
		return items;
	}


	/**
	 * Sell block first (house, code, name, quantity, optional redemption fee), then buy block
	 * (house, optional risk level, code, name, amount, optional minimums, dividend class, optional
	 * fees). The sell house comes from the session lists by sell code; the buy house comes from
	 * selectedFundHouseID.
	 */
	public ArrayList<KeyValueInputListEntryModel> toKeyValueListDefault(String orderStatus,
			String orderAmt, String dividendCls,
			String subscription_free,
			String redemption_free, String subscription_free_alt) {
		ArrayList<KeyValueInputListEntryModel> items = new ArrayList<KeyValueInputListEntryModel>();

		items.add(KeyValueInputListEntryModel.newInstance("dummy sell", "text", "",context.getResources().getString(R.string.switch_fund_sell_header),""));
 		items.add(KeyValueInputListEntryModel.newInstance("fund_house", "text", 
 				getSelectedFundHouseName(),
 				context.getResources().getString(R.string.fund_house_label), 
 				getSelectedFundHouseName()));
				
		items.add(KeyValueInputListEntryModel.newInstance("fund_code", "text", 
				selectedFundCodeOnSell,
				context.getResources().getString(R.string.fund_code_label), 
				selectedFundCodeOnSell));
		
		items.add(KeyValueInputListEntryModel.newInstance("fund_name", "text", 
				getSelectedFundNameFromCodeForSell(),
				context.getResources().getString(R.string.fund_name_label), 
				getSelectedFundNameFromCodeForSell()));
				
		// Display and value differ in form. For inputtedQty -1 the display is "0" and the value is
		// "0.0", because the int/double ternary yields a double. For 1500 the display is
		// AmountFormatter's form of "1500.0" and the value is "1500.0".
		String qytStr = String.valueOf((inputtedQty!=-1)?(AmountFormatter.format(""+inputtedQty)):"0");
		items.add(KeyValueInputListEntryModel.newInstance("qty", "text", qytStr, 
				context.getResources().getString(R.string.quantity_label), 
				String.valueOf(inputtedQty==-1?0:inputtedQty)));
		
		if (redemption_free != null && !(redemption_free.equals("")))
    		items.add(KeyValueInputListEntryModel.newInstance("redempetion_free", "text", redemption_free,context.getResources().getString(R.string.redemption_fee_label),redemption_free));
		
		items.add(KeyValueInputListEntryModel.newInstance("dummy buy", "text", "",context.getResources().getString(R.string.switch_fund_buy_header),""));

		items.add(KeyValueInputListEntryModel.newInstance("fund_house", "text", 
				getSelectedFundHouseNameFromHouseID(),
				context.getResources().getString(R.string.fund_house_label), 
				getSelectedFundHouseNameFromHouseID()));
		
		// Risk level is read from the selected house, not from the buy code, and is shown only
		// when the application enables it.
		if (ExtendedApplication.showFundRiskLevel)
			items.add(KeyValueInputListEntryModel.newInstance("fund_risk_lv", "text", 
					getSelectedFundriskLevelFromHouseID(),
					context.getResources().getString(R.string.fund_risk_level_label), 
					getSelectedFundriskLevelFromHouseID()));
		
		items.add(KeyValueInputListEntryModel.newInstance("fund_code", "text", 
				selectedFundCodeOnBuy,
				context.getResources().getString(R.string.fund_code_label), 
				selectedFundCodeOnBuy));

		items.add(KeyValueInputListEntryModel.newInstance("fund_name", "text", 
				getSelectedFundNameFromCodeForBuy(),
				context.getResources().getString(R.string.fund_name_label),
				getSelectedFundNameFromCodeForBuy()));
		// The display text is a fixed dash string; only the value carries the amount. For example,
		// currency "HKD" and orderAmt "1000" give "HKD 1000", and an unmatched buy code gives
		// "Error 1000".
		items.add(KeyValueInputListEntryModel.newInstance("order_amount", "text", "-----",context.getResources().getString(R.string.order_amount_label),getSelectedFundCurrency()+" "+orderAmt));
		// The display uses the minimum formatted to two decimals, while the value keeps the raw
		// catalogue string, both prefixed with the buy currency.
		if (ExtendedApplication.showMinSubscriptionAmount) {
			String minSubAmt 		= AmountFormatter.formatScale(getMinSubAmountFromCode(), 2);
			String minSubInitAmt	= AmountFormatter.formatScale(getMinSubInitAmountFromCode(), 2);
			items.add(KeyValueInputListEntryModel.newInstance("min_sub_amt", "text", getSelectedFundCurrency()+" "+minSubAmt,context.getResources().getString(R.string.min_subscription_amount_label),getSelectedFundCurrency()+" "+getMinSubAmountFromCode()));
			items.add(KeyValueInputListEntryModel.newInstance("min_initial_sub_amt", "text", getSelectedFundCurrency()+" "+minSubInitAmt,context.getResources().getString(R.string.min_initial_subscription_amount_label),getSelectedFundCurrency()+" "+getMinSubInitAmountFromCode()));
		}
		items.add(KeyValueInputListEntryModel.newInstance("dividend_class", "text", dividendCls,context.getResources().getString(R.string.dividend_class_label),dividendCls));
		
		// Each fee row is added only for a non-null, non-empty fee. The alternative fee reuses the
		// same row key under its own label.
		if (subscription_free != null && !(subscription_free.equals("")))
			items.add(KeyValueInputListEntryModel.newInstance("subscription_free", "text", subscription_free, 
					context.getResources().getString(R.string.subscription_fee_label),
					subscription_free));
		if (subscription_free_alt != null && !(subscription_free_alt.equals("")))
			items.add(KeyValueInputListEntryModel.newInstance("subscription_free", "text", subscription_free_alt, 
					context.getResources().getString(R.string.subscription_fee_alt_label),
					subscription_free_alt));
		return items;
	}


	/**
	 * Differs from the default layout as follows: it opens with an order type row, adds a currency
	 * row on each side, and shows dividend class only when one is given. It has no risk level,
	 * order amount or minimum subscription rows.
	 */
	public ArrayList<KeyValueInputListEntryModel> toKeyValueListPCHK(String orderStatus,
			String orderAmt, String dividendCls,
			String subscription_free,
			String redemption_free, String subscription_free_alt) {
		ArrayList<KeyValueInputListEntryModel> items = new ArrayList<KeyValueInputListEntryModel>();

		items.add(KeyValueInputListEntryModel.newInstance("order_type", "text", context.getString(R.string.switch_order_type),context.getString(R.string.order_type_label), context.getString(R.string.switch_order_type)));
		
		// Sell
 		items.add(KeyValueInputListEntryModel.newInstance("dummy sell", "text", "",context.getResources().getString(R.string.switch_fund_sell_header),""));
 		items.add(KeyValueInputListEntryModel.newInstance("fund_house", "text", 
 				getSelectedFundHouseName(),
 				context.getResources().getString(R.string.fund_house_label), 
 				getSelectedFundHouseName()));
				
		items.add(KeyValueInputListEntryModel.newInstance("fund_code", "text", 
				selectedFundCodeOnSell,
				context.getResources().getString(R.string.fund_code_label), 
				selectedFundCodeOnSell));
		
		items.add(KeyValueInputListEntryModel.newInstance("fund_name", "text", 
				getSelectedFundNameFromCodeForSell(),
				context.getResources().getString(R.string.fund_name_label), 
				getSelectedFundNameFromCodeForSell()));
		
		// The sell currency is looked up in the buy-side catalogue by the sell code, then in the
		// holdings. A blank fund_model stands in when it is absent from both, so the row is still
		// added rather than failing on null.
		fund_model sellFund = getSelectedFundModel(selectedFundCodeOnSell);
		if (sellFund == null)
			for(fund_model held : fundList)
				if(held.fundCode.equals(selectedFundCodeOnSell))
					sellFund = held;
		if (sellFund == null)
			sellFund = new fund_model();
		items.add(KeyValueInputListEntryModel.newInstance("currency", "text", sellFund.fundCurrency, context.getResources().getString(R.string.currency_label), sellFund.fundCurrency));
		
		// Same quantity rule as the default layout: -1 displays as "0" with value "0.0".
		String qytStr = String.valueOf((inputtedQty!=-1)?(AmountFormatter.format(""+inputtedQty)):"0");
		items.add(KeyValueInputListEntryModel.newInstance("qty", "text", qytStr, 
				context.getResources().getString(R.string.quantity_label), 
				String.valueOf(inputtedQty==-1?0:inputtedQty)));
		
		if (redemption_free != null && !(redemption_free.equals("")))
    		items.add(KeyValueInputListEntryModel.newInstance("redempetion_free", "text", redemption_free,context.getResources().getString(R.string.redemption_fee_label),redemption_free));
		
		// Buy
		items.add(KeyValueInputListEntryModel.newInstance("dummy buy", "text", "",context.getResources().getString(R.string.switch_fund_buy_header),""));
		
		items.add(KeyValueInputListEntryModel.newInstance("fund_house", "text", 
				getSelectedFundHouseNameFromHouseID(),
				context.getResources().getString(R.string.fund_house_label), 
				getSelectedFundHouseNameFromHouseID()));
		
		items.add(KeyValueInputListEntryModel.newInstance("fund_code", "text", 
				selectedFundCodeOnBuy,
				context.getResources().getString(R.string.fund_code_label), 
				selectedFundCodeOnBuy));

		items.add(KeyValueInputListEntryModel.newInstance("fund_name", "text", 
				getSelectedFundNameFromCodeForBuy(),
				context.getResources().getString(R.string.fund_name_label),
				getSelectedFundNameFromCodeForBuy()));
		
		// Unlike the sell side, the buy currency is looked up only in the catalogue. An empty
		// fund_model replaces a missing one so the currency row is still added.
		fund_model buyFund = getSelectedFundModel(selectedFundCodeOnBuy);
		if (buyFund == null)
			buyFund = new fund_model();
		
		// TextUtils.isEmpty is true for both null and "", so either value drops the row, whereas
		// the default layout always adds it.
		if(!TextUtils.isEmpty(dividendCls))
			items.add(KeyValueInputListEntryModel.newInstance("dividend_class", "text", dividendCls,context.getResources().getString(R.string.dividend_class_label),dividendCls));
		
		items.add(KeyValueInputListEntryModel.newInstance("currency", "text", buyFund.fundCurrency, context.getResources().getString(R.string.currency_label), buyFund.fundCurrency));
		
		if (subscription_free != null && !(subscription_free.equals("")))
			items.add(KeyValueInputListEntryModel.newInstance("subscription_free", "text", subscription_free, 
					context.getResources().getString(R.string.subscription_fee_label),
					subscription_free));
		if (subscription_free_alt != null && !(subscription_free_alt.equals("")))
			items.add(KeyValueInputListEntryModel.newInstance("subscription_free", "text", subscription_free_alt, 
					context.getResources().getString(R.string.subscription_fee_alt_label),
					subscription_free_alt));
		return items;
	}
	
	/**
	 * Clears every selection and replaces all three lists with new empty ones. Call it before the
	 * setters, which clear lists that would otherwise be null.
	 */
	public void initUIData(){
		isSelectByHouse = false;
		
		selectedFundCodeOnSell = "";
		selectedFundHouseID = "";
		selectedFundCodeOnBuy = "";
		
		selectedDividend = "";
		selectedDividendName = "";
		dividendType  = "";
		
		inputtedQty = 0;
		
		fundList = new ArrayList<fund_model>();
		fundModelList = new ArrayList<fund_model>();
		fundHouseList = new ArrayList<fund_house>();
	}
	
	/**
	 * Clears the same selections as initUIData but keeps the loaded lists, so a new order can
	 * start without reloading.
	 */
	public void reset(){
		isSelectByHouse = false;
		
		selectedFundCodeOnSell = "";
		selectedFundHouseID = "";
		selectedFundCodeOnBuy = "";
		
		selectedDividend = "";
		selectedDividendName = "";
		dividendType  = "";
		
		inputtedQty = 0;
	}
	
	/**
	 * Replaces the house list. A null response leaves it empty rather than keeping old entries.
	 */
	public void setFundHouseListFromWeb(List<fundhouse_enq_response_item> items){
		fundHouseList.clear();
		if (items != null ){
			for(fundhouse_enq_response_item item : items){ 			
				fund_house fundHouse = new fund_house();
				fundHouse.fundHouseID = emptyIfNull(item.fund_house_id);
				fundHouse.fundHouseName = emptyIfNull(item.fund_house_name);
				fundHouseList.add(fundHouse);
			}
		}
	}
	
	/**
	 * Unlike the other setters, this one reads holdings without a null check. Holdings feed the sell
	 * side only. A holding carries no house ID, so it takes that of the same code in the buy-side
	 * catalogue, which must be loaded first; a code not there keeps "".
	 */
	public void setFundListFromWeb(clientfundholding_enq_response holdings){
		fundList.clear();
		for(clientfundholding_enq_response_item item : holdings.getItem()){ 			
			fund_model fundModel = new fund_model();
			fundModel.fundCurrency = emptyIfNull(item.ccy);
			fundModel.fundDividend = emptyIfNull(item.dividend_class);
			fundModel.fundCode = emptyIfNull(item.product_code);
			fundModel.fundName = emptyIfNull(item.product_name);
			fund_model listed = getSelectedFundModel(fundModel.fundCode);
			if (listed != null)
				fundModel.fundHouseID = listed.fundHouseID;
			
			fundList.add(fundModel);
		}
	}
	
	/**
	 * Replaces the catalogue, and a null response leaves it empty. Because every field is
	 * normalised to "", later equals calls on these fields cannot fail on null.
	 */
	public void setFundModelListFromWeb(List<fund_enq_response_item> items){
		fundModelList.clear();
		if (items != null ){
			for(fund_enq_response_item item : items){ 			
				fund_model fundModel = new fund_model();
				
				fundModel.fundHouseID = emptyIfNull(item.fund_house_id);
				fundModel.fundCurrency = emptyIfNull(item.ccy);
				fundModel.fundDividend = emptyIfNull(item.dividend_class);
				fundModel.fundCode = emptyIfNull(item.product_code);
				fundModel.fundName = emptyIfNull(item.product_name);
				fundModel.fundInvRiskLevel = emptyIfNull(item.fund_inv_risk_level);
				fundModel.min_sub_amount = emptyIfNull(item.min_sub_amount);
				fundModel.min_sub_initamount = emptyIfNull(item.min_sub_initamount);
				
				fundModelList.add(fundModel);
			}
		}
	}
	
	/**
	 * Treats both "" and the "Error" sentinel from the lookups as invalid. value must be non-null.
	 */
	public boolean isErrorData(String value){
		return(value.equals("")||value.equals("Error"));
	}

	
	/**
	 * An empty house ID, which getSelectedFundHouseID returns for the all-houses choice, fails
	 * here. The house must therefore be set first, for example by updateSelectedFundHouseID from
	 * the buy code.
	 */
	public boolean isValideData(){
		if(isErrorData(selectedFundCodeOnSell) ||
				 isErrorData(selectedFundHouseID)||
				 isErrorData(selectedFundCodeOnBuy))
			return false;
		if (inputtedQty <= 0)
			return false;
		return true;
	}
	
	public ArrayList<String> getFundHouseNameArray(){
		ArrayList<String> houseNames = new ArrayList<String>();
		for(fund_house model : fundHouseList){
			houseNames.add(model.fundHouseName);
		}
		return houseNames;
	}
	
	public ArrayList<String> getFundCodeArray(){
		ArrayList<String> fundCodes = new ArrayList<String>();
		// The filter applies only when both conditions hold. With the flag on but ID "", every
		// holding is listed.
		boolean isFilter = selectedFundHouseID!=null && !selectedFundHouseID.equals("") && isSelectByHouse;
		for(fund_model model : fundList){
			// Holdings whose code is not in the catalogue carry "" as house ID, so any house
			// filter drops them.
			if(!isFilter ||  model.fundHouseID.equals(selectedFundHouseID))
				fundCodes.add(model.fundCode);
		}
		return fundCodes;
	}
	
	/**
	 * Uses the same filter and order as getFundCodeArray, so position n in the name list and in
	 * the code list is the same holding.
	 */
	public ArrayList<String> getFundNameArray(){
		ArrayList<String> fundNames = new ArrayList<String>();
		boolean isFilter = selectedFundHouseID!=null && !selectedFundHouseID.equals("") && isSelectByHouse;
		for(fund_model model : fundList){
			if(!isFilter || model.fundHouseID.equals(selectedFundHouseID))
				fundNames.add(model.fundName);
		}
		return fundNames;
	}
	
	/**
	 * Buy-side counterpart over the catalogue. It is kept index-aligned with
	 * getFundNameArrayForBuy by the same filter.
	 */
	public ArrayList<String> getFundCodeArrayForBuy(){
		ArrayList<String> fundCodes = new ArrayList<String>();
		boolean isFilter = selectedFundHouseID!=null && !selectedFundHouseID.equals("") && isSelectByHouse;
		for(fund_model model : fundModelList){
			if(!isFilter || model.fundHouseID.equals(selectedFundHouseID))
			fundCodes.add(model.fundCode);
		}
		return fundCodes;
	}
	
	public ArrayList<String> getFundNameArrayForBuy(){
		ArrayList<String> fundNames = new ArrayList<String>();
		boolean isFilter = selectedFundHouseID!=null && !selectedFundHouseID.equals("") && isSelectByHouse;
		for(fund_model model : fundModelList){
			if(!isFilter || model.fundHouseID.equals(selectedFundHouseID))
			fundNames.add(model.fundName);
		}
		return fundNames;
	}
	//////////// Selected Fund Code
	public String getSelectedFundCodefromName(int position){
		// -1 means nothing chosen and yields "". Other positions index the filtered sell code list
		// and throw if out of range, whether they come from the name or the code picker.
		if(position==-1) return "";
		return getFundCodeArray().get(position);
	}
	public String getSelectedFundCodefromCode(int position){
		if(position==-1) return "";
		return getFundCodeArray().get(position);
	}
	public String getSelectedFundCodefromNameForBuy(int position){
		if(position==-1) return "";
		return getFundCodeArrayForBuy().get(position);
	}
	public String getSelectedFundCodefromCodeForBuy(int position){
		if(position==-1) return "";
		return getFundCodeArrayForBuy().get(position);
	}
	
	/**
	 * The all-houses label maps to "". Otherwise the first house with that exact name gives its
	 * ID, and an unknown name gives "Error", which isErrorData rejects.
	 */
	public String getSelectedFundHouseID(String selectedFundHouseName){
		if(selectedFundHouseName.equals(context.getResources().getString(R.string.all_fund_houses)))
			return "";
		for(fund_house model : fundHouseList)
			if(model.fundHouseName.equals(selectedFundHouseName))
				return model.fundHouseID;
		return "Error";
	}
	
	/**
	 * The first catalogue entry with the buy code supplies the minimum; an unmatched code gives
	 * "Error".
	 */
	public String getMinSubAmountFromCode(){
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				return model.min_sub_amount;
		return "Error";
	}
	
	public String getMinSubInitAmountFromCode(){
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				return model.min_sub_initamount;
		return "Error";
	}
	
	/**
	 * Loads the buy fund's dividend type and clears the chosen option. If no catalogue entry
	 * matches, the previous type and choice are kept. It then picks the first option; for example,
	 * type "A" selects "R" and returns its label. Types "N" or unknown return "" and leave the
	 * selection unchanged.
	 */
	public String setUpDividendValue(){
		for(fund_model model : fundModelList){
			if(model.fundCode.equals(selectedFundCodeOnBuy)){
				dividendType = model.fundDividend;
				selectedDividendName = "";
				selectedDividend = "";
			}
		}
		ArrayList<String> dividendNames = getDividendArray();
		if(dividendNames.size()> 0){
			setSelecteeDividend(0);
			return dividendNames.get(0);
		}
		return "";
	}
	
	public String getSelectedFundCodeOnSell(){
		if(selectedFundCodeOnSell.equals(""))
			return "";
		return selectedFundCodeOnSell;
	}
	public String getSelectedFundCodeOnBuy(){
		if(selectedFundCodeOnBuy.equals(""))
			return "";
		return selectedFundCodeOnBuy;
	}
	/**
	 * First house whose ID equals selectedFundHouseID. After reset that ID is "", which matches
	 * only a house whose ID was normalised from null or "".
	 */
	public String getSelectedFundHouseNameFromHouseID(){
		for(fund_house model : fundHouseList)
			if(model.fundHouseID.equals(selectedFundHouseID))
				return model.fundHouseName;
		return "Error";
	}
	/**
	 * Reads the session's raw fund list instead of this model's lists, so the sell house can be
	 * found even for codes absent from fundModelList.
	 */
	public String getSelectedFundHouseIDFromCodeForSell(){
		List<fund_enq_response_item> sessionFunds = UserSession.getInstance().getFundList();
		for(fund_enq_response_item model : sessionFunds)
			if(model.product_code.equals(selectedFundCodeOnSell))
				return model.fund_house_id;
		return "Error";
	}
	/**
	 * Two steps over session data: sell code to house ID, then house ID to name. If the first step
	 * returns "Error", a name is found only for a house whose ID is "Error".
	 */
	public String getSelectedFundHouseName(){
		List<fundhouse_enq_response_item> houseList = UserSession.getInstance().getFundHouseList();
		String fundHouseID = getSelectedFundHouseIDFromCodeForSell();
		for(fundhouse_enq_response_item model : houseList)
			if(model.fund_house_id.equals(fundHouseID))
				return model.fund_house_name;
		return "Error";
	}
	/**
	 * Takes the level of the first catalogue fund in the selected house, clamped to 1..5 before
	 * indexing riskLvMap, which therefore needs at least five entries.
	 */
	public String getSelectedFundriskLevelFromHouseID() {
		for(fund_model model : fundModelList)
			if(model.fundHouseID.equals(selectedFundHouseID)) {
				try {
					int riskLevel = Integer.parseInt(model.fundInvRiskLevel);
					riskLevel = (riskLevel > 5)?5:riskLevel;
					riskLevel = (riskLevel <= 0)?1:riskLevel;
					// For example, "7" clamps to 5 and reads index 4, and "0" or "-2" become 1 and
					// read index 0. Text such as "" fails to parse and returns "Undefined"; no
					// fund in the house returns "Error".
					return buy_fund_model.riskLvMap[riskLevel-1];
				} catch (Exception e) {
					return "Undefined";
				}
			}
        return "Error";
    }
	/**
	 * Sell names come from the holdings, not the catalogue.
	 */
	public String getSelectedFundNameFromCodeForSell(){
		for(fund_model model : fundList)
			if(model.fundCode.equals(selectedFundCodeOnSell))
				return model.fundName;
		return "Error";
	}
	public String getSelectedFundHouseIDFromCodeForBuy(){
		if(!getSelectedFundCodeOnBuy().equals(selectedFundCodeOnBuy))
			return getSelectedFundCodeOnBuy();
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				return model.fundHouseID;
		return "Error";
	}
	public String getSelectedFundNameFromCodeForBuy(){
		if(!getSelectedFundCodeOnBuy().equals(selectedFundCodeOnBuy))
			return getSelectedFundCodeOnBuy();
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				return model.fundName;
		return "Error";
	}
	/**
	 * Buy-side currency, used as the prefix for the amount and minimum rows in the default layout.
	 */
	public String getSelectedFundCurrency(){
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				return model.fundCurrency;
		return "Error";
	}
	/**
	 * Returns null rather than "Error", so callers must check for it, as the PCHK builder and
	 * setFundListFromWeb do.
	 */
	public fund_model getSelectedFundModel(String fundCode){
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(fundCode))
				return model;
		return null;
	}
	/**
	 * With no break, the last catalogue match sets the house. A non-empty code with no match
	 * leaves the previous house in place.
	 */
	public void updateSelectedFundHouseID(){
		if(selectedFundCodeOnBuy.equals(""))
			selectedFundHouseID = "";
		for(fund_model model : fundModelList)
			if(model.fundCode.equals(selectedFundCodeOnBuy))
				selectedFundHouseID = model.fundHouseID;
	}
	
	/**
	 * Runs parallel to getDividendTypeArray: the same position is the same option, for example "A"
	 * gives labels for R then C. An unknown type gives an empty list.
	 */
	public ArrayList<String> getDividendArray(){
		ArrayList<String> dividendNames = new ArrayList<String>();
		if(dividendType.equals("A")){
			dividendNames.add(context.getResources().getString(R.string.dividend_option_r));
			dividendNames.add(context.getResources().getString(R.string.dividend_option_c));
		}else if(dividendType.equals("N")){
			// "N": no dividend options
		}else if(dividendType.equals("C")){
			dividendNames.add(context.getResources().getString(R.string.dividend_option_c));
		}else if(dividendType.equals("R")){
			dividendNames.add(context.getResources().getString(R.string.dividend_option_r));
		}
		return dividendNames;
	}
	
	/**
	 * Must keep the same order as getDividendArray, because setSelecteeDividend reads both lists
	 * by one position.
	 */
	public ArrayList<String> getDividendTypeArray(){
		ArrayList<String> dividendTypes = new ArrayList<String>();
		if(dividendType.equals("A")){
			dividendTypes.add("R");
			dividendTypes.add("C");
		}else if(dividendType.equals("N")){
			// "N": no dividend options
		}else if(dividendType.equals("C")){
			dividendTypes.add("C");
		}else if(dividendType.equals("R")){
			dividendTypes.add("R");
		}
		return dividendTypes;
	}
	/**
	 * Appends 10 houses and 80 holdings without clearing, so initUIData must have run and repeated
	 * calls add more entries.
	 */
	public void testing(){
		for(int i=0;i<10;i++){
			fund_house model = new fund_house();
			model.testing(i);
			fundHouseList.add(model);
		}
		
		for(int i=0;i<80;i++){
			fund_model model = new fund_model();
			model.testing(i);
			fundList.add(model);
		}
		
	}
	/**
	 * position must be valid in both dividend lists; for type "N" both are empty and any position
	 * throws.
	 */
	public void setSelecteeDividend(int position){
		selectedDividendName = getDividendArray().get(position);
		selectedDividend = getDividendTypeArray().get(position);
	}
}
