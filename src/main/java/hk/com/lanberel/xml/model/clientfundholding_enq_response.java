/*
 * Collects the repeated item elements that sit directly under the root into one list, with no
 * wrapper element around them.
 */
package hk.com.lanberel.xml.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The server's answer to the client's fund holding enquiry: a "message" with one "item" per fund
 * held; no items gives an empty list.
 */
@Root(name = "message", strict = false)
public class clientfundholding_enq_response extends XMLApiResponseMessage {
    /**
     * Starts empty, so a message with no item elements leaves this empty list in place; getItem
     * returns this same list, not a copy.
     */
    @ElementList(entry = "item", inline = true, required = false)
    private List<clientfundholding_enq_response_item> item = new ArrayList<clientfundholding_enq_response_item>();

    public List<clientfundholding_enq_response_item> getItem() {
        return item;
    }
}
