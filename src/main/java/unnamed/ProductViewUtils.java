package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;

/**
 * 商品标题前的 "0元购" 标签
 */
public class ProductViewUtils {

    private static final String ZERO_BUY_TAG = "0元购";

    public static Bitmap getZeroBuyTagBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.product_title_tag_zero_buy);
    }

    public static ImageSpan getSingleRowIconSpanForZeroBuyTag(Bitmap zeroBuyTagBitmap) {
        return new ImageSpan(zeroBuyTagBitmap, ImageSpan.ALIGN_BASELINE);
    }

    /**
     * 标题；到手价为 0 的商品在标题前放 "0元购" 标签图
     */
    public static void renderProductViewTitleTag(CommonItemBean bean, TextView tvTitle, int columnType,
                                                 boolean zeroBuy, Bitmap zeroBuyTagBitmap) {
        if (!zeroBuy || zeroBuyTagBitmap == null) {
            tvTitle.setText(bean.getTitle());
            return;
        }
        SpannableString title = new SpannableString(ZERO_BUY_TAG + bean.getTitle());
        title.setSpan(getSingleRowIconSpanForZeroBuyTag(zeroBuyTagBitmap), 0, ZERO_BUY_TAG.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(title);
    }
}
