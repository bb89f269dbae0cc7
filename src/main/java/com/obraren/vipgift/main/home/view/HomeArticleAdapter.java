/*
 * Gives a RecyclerView a fixed twenty rows of the article item layout, with each holder set to 128
 * dp high; onBindViewHolder sets no content.
 */
package com.obraren.vipgift.main.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

public class HomeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating with a null root attaches no layout params, so the holder creates them itself.
        return new ArticleViewHolder(inflater.inflate(R.layout.home_holder_article_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 20;
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder{

        public ArticleViewHolder(View itemView) {
            super(itemView);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the height is then
            // replaced by 128 dp converted to pixels.
            if(lp == null){
                lp = new RecyclerView.LayoutParams(-1,-2);
            }
            lp.height = ScreenUtils2.dip2px(128f);

            itemView.setLayoutParams(lp);
        }
    }
}
