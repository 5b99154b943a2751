package com.selnonex.peoplefirst.util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request bodies that stream their content from an InputStream instead of holding it in memory.
 */
public final class RequestBodyUtil {

    private RequestBodyUtil() {
    }

    /**
     * The length is what the stream reports as available, which is exact for byte array and file
     * streams. The stream can be written once and is closed after writing.
     */
    public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() throws IOException {
                return inputStream.available();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(inputStream)) {
                    sink.writeAll(source);
                }
            }
        };
    }
}
