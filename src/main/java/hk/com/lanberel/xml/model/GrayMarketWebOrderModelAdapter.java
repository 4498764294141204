package hk.com.lanberel.xml.model;

import c.a.a.b_2;
import c.a.a.d_2;
import c.a.a.f;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for GrayMarketWebOrderModel that keys fields by integer index. Each index means the
 * same field when writing and reading: 0 productCode, 1 lotSize, 2 price, 3 name, 5 bsFlag.
 */
public final class GrayMarketWebOrderModelAdapter extends TypeAdapter implements f {

    public GrayMarketWebOrderModelAdapter(Gson gson, b_2 fieldSelector, d_2 nameWriter) {
        this.gson = gson;
        this.fieldSelector = fieldSelector;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        // A null model is written as JSON null instead of an empty object.
        if (obj == null) {
            writer.nullValue();
            return;
        }

        GrayMarketWebOrderModel source = (GrayMarketWebOrderModel) obj;
        Gson gson = this.gson;
        d_2 nameWriter = this.nameWriter;

        writer.beginObject();
        // Reference check against the model itself never matches, so each field is always written
        if ((Object) source != source.name) {
            nameWriter.a(writer, 3);
            c.a.a.a_2.a(gson, String.class, source.name).write(writer, source.name);
        }

        if ((Object) source != source.productCode) {
            nameWriter.a(writer, 0);
            c.a.a.a_2.a(gson, String.class, source.productCode).write(writer, source.productCode);
        }

        // lotSize is a primitive, so it is always written, and it is written as 0 when never set.
        nameWriter.a(writer, 1);
        c.a.a.a_2.a(gson, int.class, Integer.valueOf(source.lotSize)).write(writer, Integer.valueOf(source.lotSize));

        if ((Object) source != source.bsFlag) {
            nameWriter.a(writer, 5);
            c.a.a.a_2.a(gson, String.class, source.bsFlag).write(writer, source.bsFlag);
        }

        if ((Object) source != source.price) {
            nameWriter.a(writer, 2);
            c.a.a.a_2.a(gson, String.class, source.price).write(writer, source.price);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null gives a null model. The null token is consumed so the reader moves past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // Fields absent from the JSON keep their defaults: null for the strings and 0 for lotSize.
        GrayMarketWebOrderModel webOrderModel = new GrayMarketWebOrderModel();
        Gson gson = this.gson;
        b_2 fieldSelector = this.fieldSelector;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            boolean isSetting = true;

            switch (fieldSelector.a(jsonReader)) {
                // An explicit JSON null clears the field, and it must still be consumed with
                // nextNull so the loop advances to the next entry.
                case 0:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isSetting = false;
                    }

                    if (isSetting) {
                        webOrderModel.productCode = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.productCode = (String) gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                // An explicit null cannot be stored in the int lotSize, so the token is consumed
                // and the previous value is kept.
                case 1:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isSetting = false;
                    }

                    if (isSetting) {
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.lotSize = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                        break;
                    }
                case 2:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isSetting = false;
                    }

                    if (isSetting) {
                        webOrderModel.price = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.price = (String) gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                case 3:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isSetting = false;
                    }

                    if (isSetting) {
                        webOrderModel.name = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.name = (String) gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                case 5:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        isSetting = false;
                    }

                    if (isSetting) {
                        webOrderModel.bsFlag = null;
                        jsonReader.nextNull();
                        break;
                    } else {
                        webOrderModel.bsFlag = (String) gson.getAdapter(String.class).read(jsonReader);
                        break;
                    }
                // Any index other than 0, 1, 2, 3 and 5, including 4, has its value skipped rather
                // than stored.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return webOrderModel;
    }

    private Gson gson;
    private b_2 fieldSelector;
    private d_2 nameWriter;
}
