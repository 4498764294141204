/*
 * Converts GrayMarketWebOrderModel to and from JSON through Gson, naming each field by a small
 * integer index. The FieldNameWriter turns an index into the property name on output, and the
 * FieldNameReader turns the next property name into an index on input. Both must therefore share
 * one mapping: 0 productCode, 1 lotSize, 2 price, 3 name, 5 bsFlag. Values themselves are handled
 * by the Gson instance's String and int adapters.
 */
package hk.com.lanberel.xml.model;

import c.a.a.FieldNameReader;
import c.a.a.FieldNameWriter;
import c.a.a.IndexedTypeAdapter;
import c.a.a.RuntimeAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GrayMarketWebOrderModelAdapter extends TypeAdapter implements IndexedTypeAdapter {

    public GrayMarketWebOrderModelAdapter(Gson gson, FieldNameReader fieldSelector, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }

        GrayMarketWebOrderModel source = (GrayMarketWebOrderModel) obj;

        writer.beginObject();
        // Reference check against the model itself never matches, so each field is always written
        if ((Object) source != source.name) {
            nameWriter.writeName(writer, 3);
            RuntimeAdapters.forValue(gson, String.class, source.name).write(writer, source.name);
        }

        if ((Object) source != source.productCode) {
            nameWriter.writeName(writer, 0);
            RuntimeAdapters.forValue(gson, String.class, source.productCode).write(writer, source.productCode);
        }

        nameWriter.writeName(writer, 1);
        // lotSize is a primitive, so it has no reference check and is written on every call, zero
        // included.
        RuntimeAdapters.forValue(gson, int.class, source.lotSize).write(writer, source.lotSize);

        if ((Object) source != source.bsFlag) {
            nameWriter.writeName(writer, 5);
            RuntimeAdapters.forValue(gson, String.class, source.bsFlag).write(writer, source.bsFlag);
        }

        if ((Object) source != source.price) {
            nameWriter.writeName(writer, 2);
            RuntimeAdapters.forValue(gson, String.class, source.price).write(writer, source.price);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        GrayMarketWebOrderModel webOrderModel = new GrayMarketWebOrderModel();

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Each property name is mapped to its index before its value is read; any index
            // without a case below, 4 included, has its value skipped, so an unknown property does
            // not stop the loop.
            switch (fieldSelector.nextIndex(jsonReader)) {
                case 0:
                    if (jsonReader.peek() == JsonToken.NULL) {
                        webOrderModel.productCode = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.productCode = gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                case 1:
                    // A JSON null for lotSize is consumed without assignment, leaving the int at
                    // its default of 0, since a primitive cannot hold null.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    } else {
                        // The Integer read from JSON is unboxed into the int field.
                        webOrderModel.lotSize = gson.getAdapter(Integer.class).read(jsonReader);
                        break;
                    }
                case 2:
                    if (jsonReader.peek() == JsonToken.NULL) {
                        webOrderModel.price = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.price = gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                case 3:
                    if (jsonReader.peek() == JsonToken.NULL) {
                        webOrderModel.name = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.name = gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                case 5:
                    if (jsonReader.peek() == JsonToken.NULL) {
                        webOrderModel.bsFlag = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.bsFlag = gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject must follow the loop so the reader is left positioned after this object for
        // whatever reads next.
        jsonReader.endObject();
        return webOrderModel;
    }

    /**
     * Set once at construction and shared by every read and write; the adapter keeps no per-call
     * state.
     */
    private Gson gson;
    private FieldNameReader fieldSelector;
    private FieldNameWriter nameWriter;
}
