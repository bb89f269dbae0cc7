package unnamed;

import java.util.List;

/**
 * 分类页搜索框的提示词
 */
public interface ClassifyView {

    void updateHintTextView(String hint);

    void updateHintListTextView(List<String> stringList);
}
