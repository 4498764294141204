/*
 * Round-trips the gray-market web order through its Gson adapter, which takes JSON field names by
 * index from the NAMES array for both reading and writing. The tests fix the written field order
 * and values, the literal null written for a null model, and the defaults of an empty model. They
 * also check that reading skips unknown or unmapped names and treats JSON nulls as absent.
 */
package hk.com.lanberel.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import c.a.a.FieldNameReader;
import c.a.a.FieldNameWriter;

import com.google.gson.Gson;

import org.junit.Test;

public class GrayMarketWebOrderModelAdapterTest {
    // field indexes as the adapter numbers them; 4 is a name the model no longer holds
    private static final String[] NAMES = {"productCode", "lotSize", "price", "name", "remark", "bsFlag"};

    private final GrayMarketWebOrderModelAdapter adapter =
            new GrayMarketWebOrderModelAdapter(new Gson(), new FieldNameReader(NAMES), new FieldNameWriter(NAMES));

    @Test
    public void writesAndReadsBack() throws Exception {
        // Constructor arguments are name, product code, lot size, side and price, as the read-back
        // shows. The written JSON follows that order rather than the order of NAMES.
        GrayMarketWebOrderModel order = new GrayMarketWebOrderModel("Gray Co", "02999", 500, "B", "3.15");
        String json = adapter.toJson(order);
        assertEquals("{\"name\":\"Gray Co\",\"productCode\":\"02999\",\"lotSize\":500,\"bsFlag\":\"B\",\"price\":\"3.15\"}", json);
        GrayMarketWebOrderModel back = (GrayMarketWebOrderModel) adapter.fromJson(json);
        assertEquals("Gray Co", back.name);
        assertEquals("02999", back.productCode);
        assertEquals(500, back.lotSize);
        assertEquals("B", back.bsFlag);
        assertEquals("3.15", back.price);

        assertEquals("null", adapter.toJson(null));
        assertEquals("{\"name\":null,\"productCode\":null,\"lotSize\":0,\"bsFlag\":null,\"price\":null}",
                adapter.toJson(new GrayMarketWebOrderModel()));
    }

    @Test
    public void nullsAndUnknownFields() throws Exception {
        assertNull(adapter.fromJson("null"));
        GrayMarketWebOrderModel read = (GrayMarketWebOrderModel) adapter.fromJson(
                "{\"price\":null,\"lotSize\":null,\"remark\":{\"a\":[1,2]},\"other\":\"x\",\"productCode\":\"8\",\"bsFlag\":\"S\"}");
        assertNull(read.price);
        assertEquals(0, read.lotSize);
        assertEquals("8", read.productCode);
        assertEquals("S", read.bsFlag);
        assertNull(read.name);
    }
}
