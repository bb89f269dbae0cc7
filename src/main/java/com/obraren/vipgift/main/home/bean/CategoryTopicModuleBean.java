/*
 * Decides where category topic modules appear on the home feed and which rule each category shows
 * next, rotating both across views. `dealToCategoryTopicModuleBean` pairs categories with
 * server-given positions, starting after the category shown last, and wraps each pair in a type-67
 * module. For each category, `makeRuleCache` builds a circular rule list and picks the rule after
 * the one shown before. The save methods write the last shown category and each category's last
 * rule into one JSON string under a single account preference key. Cached data is ignored on a
 * later calendar day. Reads and writes of that key are serialized on the class lock.
 */
package com.obraren.vipgift.main.home.bean;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.base.utils.date.DateStyle;
import com.obraren.vipgift.base.utils.date.DateFormatter;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类专题模块
 */

public class CategoryTopicModuleBean{
    /**
     * Feed position taken from the server `locations` list at the same index as this category
     * after reordering.
     */
    public int showPosition;
    public ShowPositionCategoryDto.CategoryDto categoryDto;
    public List<ClassifyInfosBean> productList;
    /**
     * 标记，是否缓存过当前分类上次展示的位置
     */
    public boolean hasCacheLastShowLocation;
    public boolean hasCacheLastShowRule;
    /**
     * JSON form of the shared preference value, read and rewritten whole by every save.
     */
    public static class CategoryTopicModuleCache{
        /**缓存数据更新时间，存储时间格式为天（yyyy-MM-dd）*/
        @JSONField(name = "updateTime")
        public String updateTime;
        /**
         * 分类所有的规则缓存
         */
        @JSONField(name = "categoryRule")
        public Map<String,String> categoryRule;
        /**
         * 上次展示的位置
         */
        @JSONField(name = "lastShowLocation")
        public String lastShowLocation;
    }
    /**
     * 存储分类上次展示的位置信息,标记
     */
    public static void saveLastShowLocation(final CategoryTopicModuleBean categoryTopicModuleBean){
        // Unlocked check first to avoid locking on repeat calls; it is repeated inside the lock so
        // two threads cannot both write.
        if(categoryTopicModuleBean.hasCacheLastShowLocation){
            return;
        }
        synchronized (CategoryTopicModuleBean.class){
            if(categoryTopicModuleBean.hasCacheLastShowLocation){
                return;
            }
            PreferenceHelper preferenceHelper = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
            ShowPositionCategoryDto.CategoryDto categoryDto = categoryTopicModuleBean.categoryDto;
            String categoryTopicModuleCacheString = preferenceHelper.getString("category_topic_module_cache",null);

            // A missing preference gives a null string, which parses to null and starts a fresh
            // cache.
            CategoryTopicModuleCache cache = JSON.parseObject(categoryTopicModuleCacheString, CategoryTopicModuleCache.class);
            if(cache == null){
                cache = new CategoryTopicModuleCache();
            }
            cache.lastShowLocation = categoryDto.categoryId;
            // Only this method stamps `updateTime`; the reader discards the whole cache when the
            // stamp is not today's date.
            cache.updateTime = DateFormatter.DateToString(new Date(System.currentTimeMillis()), DateStyle.YYYY_MM_DD);
            preferenceHelper.putString("category_topic_module_cache",JSON.toJSONString(cache));
            preferenceHelper.commitImmediate();
            // The flag is set after the commit, so an exception while saving leaves it false and a
            // later call retries.
            categoryTopicModuleBean.hasCacheLastShowLocation = true;
        }
    }
    public static void saveLastShowRule(final CategoryTopicModuleBean categoryTopicModuleBean){
        if(categoryTopicModuleBean == null){
            return;
        }
        saveLastShowRule(categoryTopicModuleBean.categoryDto,true);
    }
    /**
     * When `isCheck` is false the unlocked shortcut is skipped, but the locked check still returns
     * early if the rule was already saved.
     */
    public static void saveLastShowRule(final ShowPositionCategoryDto.CategoryDto categoryDto,boolean isCheck){
        if(categoryDto == null){
            return;
        }
        if(isCheck){
            if(categoryDto.hasCacheLastShowRule){
                return;
            }
        }
        synchronized (CategoryTopicModuleBean.class){
            if(categoryDto.hasCacheLastShowRule){
                return;
            }
            PreferenceHelper preferenceHelper = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
            String categoryTopicModuleCacheString = preferenceHelper.getString("category_topic_module_cache",null);
            CategoryTopicModuleCache cache = JSON.parseObject(categoryTopicModuleCacheString, CategoryTopicModuleCache.class);
            if(cache == null){
                cache = new CategoryTopicModuleCache();
            }
            if(cache.categoryRule == null){
                cache.categoryRule = new HashMap<>();
            }
            // Stores only the rule text keyed by category id; `makeRuleCache` later resolves that
            // text back to a node and starts at its successor.
            ShowPositionCategoryDto.CategoryDto.Rule rule = categoryDto.currentRule;
            cache.categoryRule.put(categoryDto.categoryId,rule.rule);
            preferenceHelper.putString("category_topic_module_cache",JSON.toJSONString(cache));
            preferenceHelper.commitImmediate();
            categoryDto.hasCacheLastShowRule = true;
        }
    }
    /**
     * 获取最新的规则
     */
    public static ShowPositionCategoryDto.CategoryDto.Rule getNewCurrentRule(ShowPositionCategoryDto.CategoryDto categoryDto){
        // Advances the category's current rule one step and returns the new one, or null when
        // there is nothing to advance.
        if(categoryDto == null || categoryDto.currentRule == null){
            return null;
        }
        ShowPositionCategoryDto.CategoryDto.Rule rule = categoryDto.currentRule;
        ShowPositionCategoryDto.CategoryDto.Rule newRule = rule.nextRule;
        // Rules built into the ring always have a successor. A `currentRule` parsed from JSON has
        // no `nextRule` because it is not serialized, so this falls back to the ring's head, which
        // follows its last node.
        if(newRule == null && categoryDto.annularRule != null){
            newRule = categoryDto.annularRule.getLastRule().nextRule;
        }
        categoryDto.currentRule = newRule;
        return newRule;
    }
    public static List<ShowPositionModuleBean> dealToCategoryTopicModuleBean(ShowPositionCategoryDto showPositionCategoryDto){
        List<ShowPositionModuleBean> showPositionModuleBeans = new ArrayList<>();
        // Holds the class lock for the whole build so the cache cannot be rewritten by a save
        // method while it is read.
        synchronized (CategoryTopicModuleBean.class){
            if(showPositionCategoryDto == null){
                return showPositionModuleBeans;
            }
            List<ShowPositionCategoryDto.CategoryDto> categoryList = showPositionCategoryDto.categories;
            List<Integer> locations = showPositionCategoryDto.locations;
            if(locations == null || locations.isEmpty()){
                return showPositionModuleBeans;
            }
            if(categoryList == null || categoryList.isEmpty()){
                return showPositionModuleBeans;
            }
            PreferenceHelper preferenceHelper = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
            String categoryTopicModuleCacheString = preferenceHelper.getString("category_topic_module_cache",null);
            CategoryTopicModuleCache cache = JSON.parseObject(categoryTopicModuleCacheString, CategoryTopicModuleCache.class);


            // A cache stamped with another day is dropped, so the last location and the saved
            // rules reset daily.
            if(cache != null){
                String updateTime = DateFormatter.DateToString(new Date(System.currentTimeMillis()), DateStyle.YYYY_MM_DD);
                if(!TextUtils.equals(cache.updateTime,updateTime)){
                    cache = null;
                }
            }

            Map<String,String> categoryRuleMap = null;
            if(cache != null){
                categoryRuleMap = cache.categoryRule;
                String lastShowLocation = cache.lastShowLocation;
                if(lastShowLocation != null){
                    ShowPositionCategoryDto.CategoryDto categoryDto = new ShowPositionCategoryDto.CategoryDto();
                    categoryDto.categoryId = lastShowLocation;
                    // Matching uses `CategoryDto.equals`, which compares only `categoryId`, so a
                    // probe holding just the id is enough.
                    int index = categoryList.lastIndexOf(categoryDto);
                    if(index != -1){
                        //进行顺序重排，根据位置优先展示
                        List<ShowPositionCategoryDto.CategoryDto> showList = categoryList.subList(index + 1,categoryList.size());
                        // `subList` returns views of the original list; both are copied into a new
                        // list at once, so the server list itself is not reordered.
                        List<ShowPositionCategoryDto.CategoryDto> unShowList = categoryList.subList(0,index + 1);
                        categoryList = new ArrayList<>();
                        categoryList.addAll(showList);
                        categoryList.addAll(unShowList);
                    }
                }
            }

            // Categories beyond the number of locations get no module. With locations [3,8] and
            // the list [C,D,A,B], C goes to 3 and D to 8.
            for(int i = 0; i < categoryList.size(); i++){
                if(locations.size() > i){
                    CategoryTopicModuleBean categoryTopicModuleBean = new CategoryTopicModuleBean();
                    categoryTopicModuleBean.showPosition = locations.get(i);
                    categoryTopicModuleBean.categoryDto = categoryList.get(i);

                    // The rule map comes from today's cache or is null, and null makes each
                    // category start from its first rule.
                    makeRuleCache(categoryRuleMap,categoryTopicModuleBean.categoryDto);

                    ShowPositionModuleBean showPositionModuleBean = new ShowPositionModuleBean();
                    showPositionModuleBean.showPosition = categoryTopicModuleBean.showPosition;
                    // 67: 分类专题模块类型
                    showPositionModuleBean.setType(67);
                    showPositionModuleBean.categoryTopicModuleBean = categoryTopicModuleBean;
                    showPositionModuleBeans.add(showPositionModuleBean);
                }
            }
        }
        return showPositionModuleBeans;
    }

    /**
     * Reads the stored rules without the lock or the date check, so it can return a previous day's
     * map; it returns null when nothing is stored.
     */
    public static Map<String,String> getCacheCategoryRule(){
        PreferenceHelper preferenceHelper = PreferenceHelper.getAccountPrivatePreference(AppContextHolder.getApplicationContext());
        String categoryTopicModuleCacheString = preferenceHelper.getString("category_topic_module_cache",null);
        CategoryTopicModuleCache cache = JSON.parseObject(categoryTopicModuleCacheString, CategoryTopicModuleCache.class);
        if(cache != null){
            return cache.categoryRule;
        }
        return null;
    }
    public static void makeRuleCache(Map<String,String> categoryRuleMap , ShowPositionCategoryDto.CategoryDto categoryDto){
        String cacheLastRule = null;
        if(categoryRuleMap != null){
            cacheLastRule = categoryRuleMap.get(categoryDto.categoryId);
        }

        List<String> rules = categoryDto.rules;
        // Builds the ring in list order, and the first rule becomes the head. An empty or null
        // list leaves `annularRule` and `currentRule` as they were.
        if(rules != null && !rules.isEmpty()){
            for(int k = 0; k < rules.size(); k++){
                String ruleParam = rules.get(k);
                if(k == 0){
                    categoryDto.annularRule = new ShowPositionCategoryDto.CategoryDto.AnnularRule(ruleParam);
                }else{
                    categoryDto.annularRule.insertTail(ruleParam);
                }
            }
            if(cacheLastRule == null){
                categoryDto.currentRule = categoryDto.annularRule.head;
            }else{
                ShowPositionCategoryDto.CategoryDto.Rule rule = categoryDto.annularRule.getRule(cacheLastRule);
                // 缓存的规则已不在规则列表中时从头开始
                categoryDto.currentRule = rule != null ? rule.nextRule : categoryDto.annularRule.head;
            }
        }
    }
    public static void initRuleAnnularRule(ShowPositionCategoryDto.CategoryDto categoryDto){
        Map<String,String> categoryRuleMap = null;
        // Builds the same ring as `makeRuleCache` but never assigns `currentRule`.
        List<String> rules = categoryDto.rules;
        if(rules != null && !rules.isEmpty()){
            for(int k = 0; k < rules.size(); k++){
                String ruleParam = rules.get(k);
                if(k == 0){
                    categoryDto.annularRule = new ShowPositionCategoryDto.CategoryDto.AnnularRule(ruleParam);
                }else{
                    categoryDto.annularRule.insertTail(ruleParam);
                }
            }
            if(categoryDto.currentRule == null){
                categoryRuleMap = getCacheCategoryRule();
                if(categoryRuleMap != null){
                    String lastRuleString = categoryRuleMap.get(categoryDto.categoryId);
                }
            }
        }
    }
    public static class ShowPositionCategoryDto {
        public static class CategoryDto {
            public static class Rule{
                @JSONField(name = "rule")
                public String rule;
                /**
                 * Excluded from JSON, so a stored rule keeps only its text and comes back with no
                 * successor.
                 */
                @JSONField(serialize = false)
                public Rule nextRule;
                Rule(){

                }
                Rule(String rule){
                    this.rule = rule;
                    this.nextRule = null;
                }
            }
            /**
             * 环形规则链表
             */
            public static class AnnularRule{
                /**
                 * The ring always holds at least one node, and the last node points back to
                 * `head`.
                 */
                private Rule head;
                public AnnularRule(String rule){
                    head = new Rule();
                    head.rule = rule;
                    // A single-node ring points to itself, so walks that stop on reaching `head`
                    // end at once.
                    head.nextRule = head;
                }
                /**
                 * Walks the whole ring to find the tail each time, so building n rules takes
                 * quadratic steps; the new node takes over the tail's link back to `head`.
                 */
                public void insertTail(String rule){
                    Rule newRule = new Rule(rule);
                    Rule curRule = head;
                    while (curRule.nextRule != head){
                        curRule = curRule.nextRule;
                    }
                    newRule.nextRule = curRule.nextRule;
                    curRule.nextRule = newRule;
                }
                /**
                 * Compares by text and visits each node once, starting at `head`. A duplicate text
                 * returns its first node, and a null argument throws on `equals`.
                 */
                public Rule getRule(String rule){
                    Rule curRule = head;
                    if(rule.equals(curRule.rule)){
                        return curRule;
                    }
                    while (curRule.nextRule != head){
                        curRule = curRule.nextRule;
                        if(rule.equals(curRule.rule)){
                            return curRule;
                        }
                    }
                    return null;
                }
                /**
                 * Returns the node whose successor is `head`; with one node that is `head` itself.
                 */
                public Rule getLastRule(){
                    Rule curRule = head.nextRule;
                    while (curRule.nextRule != head){
                        curRule = curRule.nextRule;
                    }
                    return curRule;
                }
            }
            @JSONField(name = "categoryId")
            public String categoryId;
            @JSONField(name = "categoryName")
            public String categoryName;
            @JSONField(name = "rule")
            public List<String> rules;
            @JSONField(name = "currentRule")
            public Rule currentRule;
            @JSONField(name = "bigImg")
            public String bigImg;
            /** 点这个分类去的页面 */
            @JSONField(name = "handlerPath")
            public String handlerPath;
            @DrawableRes
            public int tagImg;
            @JSONField(serialize = false)
            public AnnularRule annularRule;
            public boolean hasCacheLastShowRule;
            /**
             * Identity is the category id alone, with null ids equal to each other. `lastIndexOf`
             * during reordering depends on this.
             */
            @Override
            public boolean equals(Object o) {
                if(this == o){
                    return true;
                }
                if(!(o instanceof CategoryDto)){
                    return false;
                }
                CategoryDto dto = (CategoryDto) o;
                boolean equals = false;
                if(this.categoryId != null){
                    equals = this.categoryId.equals(dto.categoryId);
                }else{
                    equals = dto.categoryId == null;
                }
                return equals;
            }

            @Override
            public int hashCode() {
                // Consistent with `equals`: the id's hash, or 0 for a null id.
                return categoryId != null ? categoryId.hashCode() : 0;
            }
        }
        /**
         * The JSON key is spelled `categorys`, and the field is bound to that name.
         */
        @JSONField(name = "categorys")
        public List<CategoryDto> categories;
        @JSONField(name = "locations")
        public List<Integer> locations;
    }

}
