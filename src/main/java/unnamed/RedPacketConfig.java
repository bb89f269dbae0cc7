package unnamed;

import com.quavafen.stepaward.business.net.bean.guide.MaterialJumpBean;

/**
 * The red-packet material jump of this install and how often an old user is sent to it.
 */
public class RedPacketConfig {

    private static final RedPacketConfig INSTANCE = new RedPacketConfig();
    private static final long JUMP_INTERVAL_MS = 60 * 60 * 1000;

    private MaterialJumpBean materialJump;

    public static RedPacketConfig getInstance() {
        return INSTANCE;
    }

    public void setMaterialJump(MaterialJumpBean bean) {
        materialJump = bean;
    }

    public MaterialJumpBean getJumpBean() {
        return materialJump;
    }

    public long getJumpInterval() {
        return JUMP_INTERVAL_MS;
    }
}
