package com.obraren.vipgift.base.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

public class DeflateUtils {

    /**
     * Deflate 压缩
     *
     * @param level  压缩级别，见 {@link Deflater}
     * @param nowrap true 时不写 zlib 头和校验（raw deflate）
     */
    public static byte[] compressByDeflate(String text, int level, boolean nowrap) {
        Deflater deflater = new Deflater(level, nowrap);
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
