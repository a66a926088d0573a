/*
 * Reads and writes one settings value as JSON for a stream-based store, and supplies the
 * constructor's value as the default value.
 */
package app.di6;

import kotlin.coroutines.Continuation;

import datastore.StreamCodec;

import java.io.InputStream;
import java.io.OutputStream;

import json.JsonCodec;
import json.JsonStreams;

import kotlin.Unit;

import serialization.KDecoder;
import serialization.KEncoder;
import serialization.KSerializer;

public final class SettingsSerializer
implements StreamCodec {
    public final Object value;
    public final KSerializer codec;

    public SettingsSerializer(Object value, KSerializer codec) {
        this.value = value;
        this.codec = codec;
    }

    @Override
    public Object getDefaultValue() {
        return this.value;
    }

    @Override
    public Object writeTo(Object value, OutputStream outputStream, Continuation continuation) {
        // The same codec object serves both directions, cast to KEncoder here and to KDecoder in
        // readFrom. Writing runs to completion without suspending and then returns Unit.
        JsonStreams.write(JsonCodec.INSTANCE, (KEncoder) this.codec, value, outputStream);
        return Unit.INSTANCE;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        return JsonStreams.read(JsonCodec.INSTANCE, (KDecoder) this.codec, inputStream);
    }
}
