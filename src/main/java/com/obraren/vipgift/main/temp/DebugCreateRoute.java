/*
 * Builds a debug page titled 创建路由 for composing and trying out app deep-link routes, with three
 * sub-pages: a scene launch route, a web-view route and a shopping route. Each sub-page opens with
 * a copy item whose value is read from one route field. Edit, choice and switch items rewrite that
 * field and then call the copy item's update listener so the shown route can follow. A preview
 * button navigates to the field's current value. The fields live on the instance, so edits carry
 * over between items and across rebuilt pages, and getDebugModel assembles all three sub-pages.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProductConfig;
import unnamed.DebugFlags;

public class DebugCreateRoute implements Serializable {
    /**
     * Current scene launch route; it starts with an empty query, so the startFrom item refuses to
     * run until a type has been chosen or typed.
     */
    String commercializeValue = "vipgift://com.obraren.vipgift/main/SceneADLaunch?";
    /**
     * Current web-view route; it starts as the bare path ending in "?", and the switches and url
     * items below rewrite it.
     */
    String web_webRouteValue = "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?";
    /**
     * Chooses which host getWebUrl puts into funid urls, and which URL-encoded host the official
     * switch swaps into the route.
     */
    boolean web_isOfficialUrl = false;
    /**
     * Read by getWeb_webRouteValue_base when a url item rebuilds the route, and written by the
     * full-screen switch, which also appends it to the route.
     */
    boolean web_isFullScreen = true;
    /**
     * The shopParams value is left open so the JSON built from the entered url can be appended
     * directly after it.
     */
    String taobao_taobaoRouteValue_base = "vipgift://com.obraren.vipgift/mall/handleShopping?shopType=0&shopParams=";
    /**
     * Starts equal to the base, which the preview button treats as "no url entered yet".
     */
    String taobao_taobaoRouteValue = taobao_taobaoRouteValue_base;

    /**
     * Builds the scene launch sub-page; every item shares commercializeValue, and each writer
     * refreshes itemCopy_tabRoot after changing it.
     */
    private DebugModelItem commercializeConfig() {
        DebugModel debugModel = DebugModel.newDebugModel("商业化");

        // The copy item gets the route only through defaultValue, so it shows the field's value at
        // the time it reads it, not a snapshot.
        DebugModelItemCopyFac.DebugModelItemCopy itemCopy_tabRoot = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().initializeItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return commercializeValue;
            }

            @Override
            public String showTitle() {
                return "商业化页面路由";
            }
        });

        // Free-text type entry; returning true accepts the input.
        DebugModelItem itemEdit_orderStatus = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String data) {
                commercializeValue = "vipgift://com.obraren.vipgift/main/SceneADLaunch?type=" + data;
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                // The listener is only called when one has been set, so a null listener leaves the
                // copy item as it was.
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "手动修改跳转类型(type)";
            }

            @Override
            public String rightButtonShow() {
                return "手动修改";
            }

            @Override
            public String showTitle() {
                return "手动修改跳转类型(type)";
            }
        });

        // Fixed list of types; data() is the value placed after "type=" and showTitle() is the
        // label shown in the list.
        DebugModelItem changeItem_orderStatus = new DebugModelItemChangeFac().initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "wheel";
                    }

                    @Override
                    public String showTitle() {
                        return "大转盘";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "news";
                    }

                    @Override
                    public String showTitle() {
                        return "新闻";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "idiom_answer";
                    }

                    @Override
                    public String showTitle() {
                        return "成语答题";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "scenesdk_sign";
                    }

                    @Override
                    public String showTitle() {
                        return "签到页面";
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                // Same rebuild as the manual type edit, using the picked item's data, so picking
                // "wheel" gives "...SceneADLaunch?type=wheel".
                commercializeValue = "vipgift://com.obraren.vipgift/main/SceneADLaunch?type=" + data.data();
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public String changePageTitle() {
                return "跳转类型(type)";
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public String showTitle() {
                return "选择跳转类型(type)";
            }
        });


        // Adds a start_from parameter on top of the current route, so it depends on a type having
        // been set first.
        DebugModelItem itemEdit_startFrom = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Without "?type=" the route is still the bare path, so the edit is rejected with
                // a toast and false is returned.
                if (!commercializeValue.contains("?type=")) {
                    Toast.makeText(context, "先选择\"type\"类型", Toast.LENGTH_SHORT).show();
                    return false;
                }

                JSONObject object = new JSONObject();
                try {
                    object.put("start_from", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON is appended without URL encoding. Example: data "home" gives
                // "&param={"start_from":"home"}".
                commercializeValue = commercializeValue + "&param=" + object.toString();
                // Each accepted edit appends one more &param segment; only a new type choice
                // resets the route.
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "修改startFrom";
            }

            @Override
            public String rightButtonShow() {
                return "修改startFrom";
            }

            @Override
            public String showTitle() {
                return "startFrom";
            }
        });

        // Navigates with whatever commercializeValue holds when tapped, without checking it.
        DebugModelItem itemTabJump = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("跳转预览") {
            @Override
            public void onClick(Context context) {
                NavigationUtils.navigation(commercializeValue, context);
            }
        });

        // Free-form route input, shared in shape with the other two sub-pages.
        DebugModelItem changeItemTabJump = getInputRouteUrl();

        // Items appear in this order; the finished model is wrapped in a button labelled 商业化页面.
        return DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton2("商业化页面", debugModel.appendItem(itemCopy_tabRoot)
                .appendItem(changeItem_orderStatus)
                .appendItem(itemEdit_orderStatus)
                .appendItem(itemEdit_startFrom)
                .appendItem(itemTabJump)
                .appendItem(changeItemTabJump)));
    }

    /**
     * Builds the web-view sub-page; all items read or write web_webRouteValue and refresh
     * itemCopy_tabRoot afterwards.
     */
    private DebugModelItem webConfig() {
        DebugModel debugModel = DebugModel.newDebugModel("WEB页面");
        // Same live read as the scene page's copy item, this time of web_webRouteValue.
        DebugModelItemCopyFac.DebugModelItemCopy itemCopy_tabRoot = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().initializeItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return web_webRouteValue;
            }

            @Override
            public String showTitle() {
                return "Web页面路由";
            }
        });

        // Switches the host inside an existing route without rebuilding it, and sets the flag that
        // later funid urls use.
        DebugModelItem itemSwitch_isOfficialUrl = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return web_isOfficialUrl;
            }

            @Override
            public void onChangeValue(Context context, boolean data) {
                web_isOfficialUrl = data;
                // Both hosts are URL-encoded because in the route they only appear inside the
                // encoded htmlUrl value.
                String formal = URLEncoder.encode(ProductConfig.NORMAL_DATA_SERVER_ADDRESS);
                String debug = URLEncoder.encode(AccountTokenHelper.getHost(DebugFlags.isDebug()));

                // Swaps the encoded host in place and keeps the rest of the route. If the route
                // holds neither host, only the flag changes and the route text stays the same.
                if (web_isOfficialUrl) {
                    if (web_webRouteValue.contains(debug)) {
                        web_webRouteValue = web_webRouteValue.replace(debug, formal);
                    }
                } else {
                    if (web_webRouteValue.contains(formal)) {
                        web_webRouteValue = web_webRouteValue.replace(formal, debug);
                    }
                }

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "正式服路由";
            }
        });

        // Keeps exactly one isFullScreen parameter at the end of the route.
        DebugModelItem itemSwitch_FullScreen = new DebugModelItemSwitchFac().initializeItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return web_isFullScreen;
            }

            @Override
            public void onChangeValue(Context context, boolean data) {
                web_isFullScreen = data;
                // Both forms are removed before appending so the parameter never appears twice.
                // Example: "...&isFullScreen=true&htmlUrl=X" switched off becomes
                // "...&htmlUrl=X&isFullScreen=false".
                if (web_webRouteValue.contains("&isFullScreen=true")) {
                    web_webRouteValue = web_webRouteValue.replace("&isFullScreen=true", "");
                }

                if (web_webRouteValue.contains("&isFullScreen=false")) {
                    web_webRouteValue = web_webRouteValue.replace("&isFullScreen=false", "");
                }

                // On the untouched starting route, which has no parameter, the first toggle gives
                // "...CommonWebViewActivity?&isFullScreen=false".
                web_webRouteValue = web_webRouteValue + "&isFullScreen=" + web_isFullScreen;
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public String showTitle() {
                return "是否全屏";
            }
        });

        // Direct url entry; the entered url becomes the htmlUrl parameter.
        DebugModelItem itemEdit_editUrl = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Rebuilds from the base, so earlier htmlUrl values and host swaps are replaced,
                // and the current full-screen flag is kept through the base.
                web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(data);
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "编辑url";
            }

            @Override
            public String rightButtonShow() {
                return "编辑url";
            }

            @Override
            public String showTitle() {
                return "url";
            }
        });

        // Builds the html url from a typed funid instead of a full address.
        DebugModelItem itemEdit_funidUrl = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Example: with the official switch off and input "143", htmlUrl is the
                // URL-encoded form of the debug host followed by "qn/common?funid=143".
                web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(getWebUrl() + data);
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "funid生成url";
            }

            @Override
            public String rightButtonShow() {
                return "funid生成url";
            }

            @Override
            public String showTitle() {
                return "输入funid生成url";
            }
        });

        // Preset funids; data() is the id joined to getWebUrl() and showTitle() is its label.
        DebugModelItem itemChange_editFunidUrl = new DebugModelItemChangeFac().initializeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public List<ExpandItem<String>> defaultValue() {
                List<ExpandItem<String>> list = new ArrayList<>();

                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "143";
                    }

                    @Override
                    public String showTitle() {
                        return "刮刮卡";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "141";
                    }

                    @Override
                    public String showTitle() {
                        return "神奇便利店";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "157";
                    }

                    @Override
                    public String showTitle() {
                        return "趣玩农场";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "193";
                    }

                    @Override
                    public String showTitle() {
                        return "夺宝挑战";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "202";
                    }

                    @Override
                    public String showTitle() {
                        return "吃饭赚钱";
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String data() {
                        return "201";
                    }

                    @Override
                    public String showTitle() {
                        return "睡觉赚钱";
                    }
                });

                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                // Same rebuild as the funid edit item, using the picked item's id.
                web_webRouteValue = getWeb_webRouteValue_base() + "&htmlUrl=" + URLEncoder.encode(getWebUrl() + data.data());
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
            }

            @Override
            public String changePageTitle() {
                return "选择已有页面生成url";
            }

            @Override
            public String defaultChange() {
                return "";
            }

            @Override
            public String showTitle() {
                return "选择已有页面生成url";
            }
        });


        // Navigates with the current web_webRouteValue as it stands, without checking it.
        DebugModelItem itemTabJump = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("跳转预览") {
            @Override
            public void onClick(Context context) {
                NavigationUtils.navigation(web_webRouteValue, context);
            }
        });

        DebugModelItem changeItemTabJump = getInputRouteUrl();

        // Items appear in this order; the copy item comes first so the route shows above the
        // controls that change it.
        debugModel.appendItem(itemCopy_tabRoot);
        debugModel.appendItem(itemSwitch_FullScreen);
        debugModel.appendItem(itemEdit_editUrl);
        debugModel.appendItem(itemSwitch_isOfficialUrl);
        debugModel.appendItem(itemEdit_funidUrl);
        debugModel.appendItem(itemChange_editFunidUrl);
        debugModel.appendItem(itemTabJump);
        debugModel.appendItem(changeItemTabJump);

        // The model is wrapped in a button labelled WEB页面.
        return DebugModelItemButtonFac.getDebugModelItemButton(
                new DebugModelItemButtonFac.MISettingButton2("WEB页面", debugModel));
    }

    /**
     * Fixed query prefix for rebuilt web routes. It reads web_isFullScreen at call time, so
     * rebuilt routes keep the current switch state.
     */
    final String getWeb_webRouteValue_base() {
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?" +
                "withHead=true&usePost=false&showTitle=true&usePost=false&isFullScreen=" + web_isFullScreen;
    }

    /**
     * Builds the shopping route sub-page; the route is always the base plus one JSON object built
     * from the entered url.
     */
    public DebugModelItem tabaoPageConfig() {
        DebugModel debugModel = DebugModel.newDebugModel("淘宝活动页");
        // Same live read as the other copy items, this time of taobao_taobaoRouteValue.
        DebugModelItemCopyFac.DebugModelItemCopy itemCopy_tabRoot = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().initializeItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return taobao_taobaoRouteValue;
            }

            @Override
            public String showTitle() {
                return "淘宝活动页路由";
            }
        });

        DebugModelItem itemEdit_editUrl = new DebugModelItemEditFac().initializeItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // The url is URL-encoded before it goes into the JSON, while the JSON text itself
                // is appended unencoded. Example: "a b" becomes "a+b", giving
                // shopParams={"url":"a+b"}.
                JSONObject object = new JSONObject();
                try {
                    object.put("url", URLEncoder.encode(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built from the base each time, so only the latest url is kept.
                taobao_taobaoRouteValue = taobao_taobaoRouteValue_base + object.toString();
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = itemCopy_tabRoot.getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "编辑url";
            }

            @Override
            public String rightButtonShow() {
                return "编辑url";
            }

            @Override
            public String showTitle() {
                return "url";
            }
        });


        DebugModelItem itemTabJump = DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton("跳转预览") {
            @Override
            public void onClick(Context context) {
                // A route equal to the base means no url has been entered yet, so a toast is shown
                // instead of navigating.
                if (!TextUtils.isEmpty(taobao_taobaoRouteValue) && !taobao_taobaoRouteValue.equals(taobao_taobaoRouteValue_base)) {
                    NavigationUtils.navigation(taobao_taobaoRouteValue, context);
                } else {
                    Toast.makeText(context, "请输入url", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Free-form route input, the same as on the other two sub-pages.
        DebugModelItem changeItemTabJump = getInputRouteUrl();

        // Items appear in this order; the finished model is wrapped in a button labelled 淘宝活动页.
        debugModel.appendItem(itemCopy_tabRoot);
        debugModel.appendItem(itemEdit_editUrl);
        debugModel.appendItem(itemTabJump);
        debugModel.appendItem(changeItemTabJump);

        return DebugModelItemButtonFac.getDebugModelItemButton(
                new DebugModelItemButtonFac.MISettingButton2("淘宝活动页", debugModel));
    }

    // Edit item that navigates to a manually entered route
    private DebugModelItem getInputRouteUrl() {
        // Each call returns a new item, so every sub-page gets its own instance. Empty input shows
        // a toast and returns false. Otherwise the typed route is navigated with the application
        // context rather than the callback's context.
        return DebugModelItemEditFac.getDebugModelItemEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "路由跳转", "编辑路由", "手动输入跳转预览") {
            @Override
            public boolean onChangeValue(Context context, String data) {
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.makeText(AppContextHolder.getApplicationContext(), "输入路由url", Toast.LENGTH_SHORT).show();
                    return false;
                }
                NavigationUtils.navigation(data, AppContextHolder.getApplicationContext());
                return true;
            }

            @Override
            public String defaultValue() {
                // This text is the preset value offered in the input field.
                return "输入跳转路由";
            }
        });
    }

    /**
     * Returns the html page prefix for funid urls, ending in "funid=" so an id can be appended
     * directly.
     */
    final String getWebUrl() {
        // Uses the fixed server address when the official switch is on, and otherwise the host
        // AccountTokenHelper gives for the current debug flag.
        if (web_isOfficialUrl) {
            return ProductConfig.NORMAL_DATA_SERVER_ADDRESS + "qn/common?funid=";
        } else {
            return AccountTokenHelper.getHost(DebugFlags.isDebug()) + "qn/common?funid=";
        }
    }

    /**
     * Entry point. Each call builds fresh sub-page items, but they read the same instance fields,
     * so routes edited earlier show again.
     */
    DebugModel getDebugModel(Activity context) {
        DebugModelItem commercializeConfig = commercializeConfig();
        DebugModelItem itemWebPage = webConfig();
        DebugModelItem itemTabPage = tabaoPageConfig();

        return DebugModel.newDebugModel("创建路由")
                .appendItem(commercializeConfig)
                .appendItem(itemWebPage)
                .appendItem(itemTabPage);
    }
}
