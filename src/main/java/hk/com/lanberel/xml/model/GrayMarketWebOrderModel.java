/*
 * Holds one grey-market web order, read and written field by field by
 * GrayMarketWebOrderModelAdapter.
 */
package hk.com.lanberel.xml.model;

public class GrayMarketWebOrderModel {

    public String name;
    public String productCode;
    public int lotSize;
    public String bsFlag;
    public String price;

    /**
     * Package-private, so only same-package code can build a filled instance; the adapter uses the
     * public no-argument constructor.
     */
    GrayMarketWebOrderModel(String name, String productCode, int lotSize, String bsFlag, String price) {
        this.name = name;
        this.productCode = productCode;
        this.lotSize = lotSize;
        this.bsFlag = bsFlag;
        this.price = price;
    }

    public GrayMarketWebOrderModel() {

    }
}
