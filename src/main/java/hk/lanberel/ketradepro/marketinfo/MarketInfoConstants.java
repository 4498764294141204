/*
 * Groups the app's enumerated choices as enums nested in an interface, which makes each one
 * implicitly public and static, so they can be named as MarketInfoConstants.X without any
 * instance. The config class uses IndexRegion for its index table and LanguageType to pick request
 * keys and codes.
 */
package hk.lanberel.ketradepro.marketinfo;

public interface MarketInfoConstants {
    //
    // type definition
    //

    enum QuoteField {
        /**
         * Unknown comes first and so has ordinal 0; inserting or reordering entries shifts the
         * ordinals of every later entry, which matters wherever ordinal() values are used.
         */
        Unknown,
        // quote page fields
        Low_High,
        Open_Close,
        Close_Open,
        Volume,
        Turnover,
        Spread,
        Lot,
        P_E,
        Yield,
        Month1Low_High,
        Week52Low_High,
        MarketCap,
        CCY,
        Bid1Price_Vol,
        Ask1Price_Vol,

        // additional quote page fields for warrant/cbbc
        Month1Low,
        Month1High,
        Week52Low,
        Week52High,
        Bid1Price,
        Ask1Price,
        I_V,
        E_Price,
        DaystoExp,
        EGRatio,
        CallPrice,
    }

    enum StockDetailTab {
        None,

        // stock detail tabs (stock information)
        Profile,
        PL,
        Balance,
        Cashflow,
        Dividend,

        // stock detail tabs (related info)
        RelatedWarrants,
        RelatedCBBCs,

        Summary,
        Earnings,
        Statistics,

        FinancialStrength,
        AnnualStmt,
        QuarterStmt,
        PeerComparsion,
    }
    enum ReportPeriod{
        None,
        FullYear,
        HalfYear,
    }
    // china/global index region
    enum IndexRegion {
        None,
        HK,
        China,
        Global,
    }

    // rankings
    enum RankingType {
        None,
        // indexes
        Indexes,

        // top 20
        Top20Stock,
        Top20Warrant,
        Top20CBBC,

        // rankings
        BlueChips,
        RedChips,
        HShares,
        AHShares,
        Industry,
        TopVolume,
        TopGainers,
        TopLosers,
    }

    // quote sections
    enum QuoteSection {
        None,
        News,
        Chart,
        Info,
        // quote information
        Industry,
        Fund,
        Warrant,
        CBBC,
    }

    // main menu
    enum MainMenuItem {
        None,

        // main menu
        Home,
        Quote,
        News,
        Market,
        Dividend,
        IPO,
        Industry,
        CoInfo,
        Index,
        CoInfoPhillip,
        LinkToOrderJournal,
        LinkToOutstandingOrder
    }

    enum ListCategory {
        None,
        HK,
        GGT,
        CN,
        HGT,
        Latest,
        Company,
        CompanyWebPage,
    }

    /**
     * Has no None entry; the config switches map CHS and CHT explicitly and send English through
     * their default branches, so any value added here would also get the English keys and codes.
     */
    enum LanguageType {
        English,
        CHS,
        CHT
    }
}
