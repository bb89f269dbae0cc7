package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * 渠道号分组
 */
public class ChannelConstants {

    /** 华为应用市场的渠道号 */
    public static final List<String> HUAWEI_CHANNEL = Arrays.asList("810001", "810002");
}
