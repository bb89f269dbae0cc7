/*
 * Holds the parsed flash-sale page payload: two lists of home modules that fastjson fills from the
 * JSON keys named on the accessors, plus a list of advertising modules. After parsing, setPathId
 * walks both module lists and stamps each item with the page id, the path id inside its action,
 * and a 1-based position within its module. setPathId therefore only has an effect once the lists
 * have been set.
 */
package com.obraren.vipgift.main.buying.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPathUtils;

public class PanicBuyingDataBean {

    /**
     * Filled from the "flashSaleModuleDtoList" JSON key through the annotated accessors, not from
     * the field name.
     */
    private List<HomeModuleBean> mFlashSaleModuleDtoList;
    private List<HomeModuleBean> mModuleList;
    private List<AdvertisingModuleBean> newFlashSaleModuleDtoList;

    @JSONField(name = "flashSaleModuleDtoList")
    public List<HomeModuleBean> getFlashSaleModuleDtoList() {
        return mFlashSaleModuleDtoList;
    }

    @JSONField(name = "flashSaleModuleDtoList")
    public void setFlashSaleModuleDtoList(List<HomeModuleBean> flashSaleModuleDtoList) {
        this.mFlashSaleModuleDtoList = flashSaleModuleDtoList;
    }

    @JSONField(name = "moduleDtoList")
    public List<HomeModuleBean> getModuleList() {
        return mModuleList;
    }

    @JSONField(name = "moduleDtoList")
    public void setModuleList(List<HomeModuleBean> moduleList) {
        this.mModuleList = moduleList;
    }

    public List<AdvertisingModuleBean> getNewFlashSaleModuleDtoList() {
        // Returns a new empty list on null, so callers can iterate without a null check, but
        // anything added to that list is not kept in this bean.
        return newFlashSaleModuleDtoList == null ? new ArrayList<>() : newFlashSaleModuleDtoList;
    }

    public void setNewFlashSaleModuleDtoList(List<AdvertisingModuleBean> flashSaleModuleDtoList) {
        this.newFlashSaleModuleDtoList = flashSaleModuleDtoList;
    }

    public void setPathId(int pageId, String pathId) {
        if (mModuleList != null) {
            for (HomeModuleBean module : mModuleList) {
                if (module.isItemEmpty()) {
                    continue;
                }

                // Positions restart at 1 for every module, e.g. a module with three items numbers
                // them 1, 2, 3 and the next module starts again at 1.
                int position = 1;
                for (HomeItemBean item : module.getItems()) {
                    item.setPageId(pageId);
                    item.setModuleId(module.getModuleId());
                    item.setModuleName(module.getTitle());
                    item.setAction(ActionPathUtils.setPathId(item.getAction(), pathId));
                    item.setPosition(position++);
                }
            }
        }
        // Flash-sale items get page id, action path and position, but unlike the regular modules
        // they are not given a module id or module name.
        if (mFlashSaleModuleDtoList != null) {
            for (HomeModuleBean module : mFlashSaleModuleDtoList) {
                if (module.isItemEmpty()) {
                    continue;
                }

                int position = 1;
                for (HomeItemBean item : module.getItems()) {
                    item.setPageId(pageId);
                    item.setAction(ActionPathUtils.setPathId(item.getAction(), pathId));
                    item.setPosition(position++);
                }
            }
        }
    }
}
