package cwh.slide;

import android.view.View;

/**
 * 加载xml布局的接口
 */
public interface ViewInflater {
    /**
     * 加载xml
     *
     * @param resId 布局资源id
     */
    View inflate2(int resId);
}
