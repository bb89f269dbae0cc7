/*
 * Persists guide progress through SpUtils and also holds two in-memory flags. markGuidesDone
 * stores the current time and a done flag, and isGuideDue then reports true for one day after that
 * call. The clean and wall flags are plain statics, so they return to false whenever the process
 * restarts.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * 提供引导流程的状态管理
 */
public class GuideManager {
    private static final String HAS_DONE_WALL_TIME_GUIDE = "has_done_wall_time_guide";
    private static final String HAS_DONE_FIRST_CLEAN_GUIDE = "has_done_first_clean_guide";

    /**
     * This flag is not persisted, unlike the two SpUtils keys.
     */
    private static boolean cleanGuideFlag = false;



    /**
     * 是否处于引导有效期内
     * @return 距上次记录不超过一天且已完成第一次清理时为 true
     */
    public static boolean isGuideDue(){
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
        long deltaTime = 24*60*60*1000;// 1天
        long currentTime = System.currentTimeMillis();// 当前时间
        long lastTime = SpUtils.getLong(HAS_DONE_WALL_TIME_GUIDE);// 上次引导时间
        // 距上次记录不超过一天且完成了第一次清理
        return deltaTime >= (currentTime - lastTime) && SpUtils.getBoolean(HAS_DONE_FIRST_CLEAN_GUIDE);
    }

    public static void markGuidesDone(){
        SpUtils.putLong(HAS_DONE_WALL_TIME_GUIDE, System.currentTimeMillis());
        SpUtils.putBoolean(HAS_DONE_FIRST_CLEAN_GUIDE, true);
    }

    public static boolean getCleanGuideFlag() {
        return cleanGuideFlag;
    }

    public static void setCleanGuideFlag(boolean cleanGuideFlag) {
        GuideManager.cleanGuideFlag = cleanGuideFlag;
    }


    private static boolean wallGuideFlag = false;



    public static boolean getWallGuideFlag() {
        return wallGuideFlag;
    }

    public static void setWallGuideFlag(boolean wallGuideFlag) {
        GuideManager.wallGuideFlag = wallGuideFlag;
    }
}
