// Stand-in for the vendor cloud's product catalogue as the pairing pages read it: product info, the device type
// catalogue (state "categories", by tab, by a parent's capability or by a product's "category"), product search (in the languages of "productSearchLangs") and click counts. Each answer is computed from the state.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CloudProducts {

    static void install(TuyaCloud cloud) {
        cloud.register("tuya.m.product.info.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject product = find(state.getJSONArray("products"), "id", params.getPostData().get("productId"));
                if (product == null) {
                    throw new TuyaCloud.CloudError("PRODUCT_NOT_EXIST", "no product " + params.getPostData().get("productId"));
                }
                JSONObject info = new JSONObject();
                info.put("id", product.getString("id"));
                info.put("name", product.getString("name"));
                info.put("icon", product.getString("icon"));
                info.put("capability", product.getIntValue("capability"));
                return info;
            }
        });
        cloud.register("tuya.m.category.scheme.info.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray tabs = new JSONArray();
                JSONArray categories = state.getJSONArray("categories");
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    JSONObject group = new JSONObject(true);
                    group.put("tagName", category.getString("tagName"));
                    group.put("schemeItems", category.getJSONArray("items").toJSONString());
                    JSONArray groups = new JSONArray();
                    groups.add(group);
                    JSONObject tab = new JSONObject(true);
                    tab.put(category.getString("tab"), groups);
                    tabs.add(tab);
                }
                return tabs;
            }
        });
        cloud.register("tuya.m.category.scheme", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                // with a parent's capability: the types that pair under it (its protocol bits, no Wi-Fi bit 0)
                Object parent = params.getPostData().get("capability");
                int capability = parent == null ? 0 : Integer.parseInt(String.valueOf(parent));
                // with a product: the types of its category, under the product's own name and icon
                Object productId = params.getPostData().get("productId");
                JSONObject product = productId == null ? null : find(state.getJSONArray("products"), "id", productId);
                if (productId != null && product == null) {
                    throw new TuyaCloud.CloudError("PRODUCT_NOT_EXIST", "no product " + productId);
                }
                JSONArray groups = new JSONArray();
                JSONArray categories = state.getJSONArray("categories");
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    JSONArray items = new JSONArray();
                    for (Object item : categories.getJSONObject(i).getJSONArray("items")) {
                        int own = ((JSONObject) item).getIntValue("capability");
                        if (product != null) {
                            if (product.getString("category") != null && product.getString("category").equals(((JSONObject) item).getString("category"))) {
                                JSONObject type = (JSONObject) ((JSONObject) item).clone();
                                type.put("name", product.getString("name"));
                                type.put("icon", product.getString("icon"));
                                items.add(type);
                            }
                        } else if (capability == 0 || ((own & capability & ~1) != 0 && (own & 1) == 0)) {
                            items.add(item);
                        }
                    }
                    JSONObject group = new JSONObject(true);
                    group.put(categories.getJSONObject(i).getString("tagName"), items);
                    groups.add(group);
                }
                return groups;
            }
        });
        cloud.register("tuya.m.product.info.app.search", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                Map<String, Object> post = params.getPostData();
                String key = String.valueOf(post.get("searchKey")).toLowerCase();
                int pageNo = Integer.parseInt(String.valueOf(post.get("pageNo")));
                int pageSize = Integer.parseInt(String.valueOf(post.get("pageSize")));
                List<JSONObject> found = new ArrayList<>();
                JSONArray products = state.getJSONArray("products");
                for (int i = 0; products != null && i < products.size(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (product.getString("name") != null && product.getString("name").toLowerCase().contains(key)) {
                        found.add(product);
                    }
                }
                int from = Math.min(found.size(), Math.max(0, (pageNo - 1) * pageSize));
                JSONObject page = new JSONObject();
                page.put("totalCount", found.size());
                page.put("datas", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + pageSize)))));
                return page;
            }
        });
        cloud.register("tuya.m.product.nerwork.search.lang.support", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray langs = state.getJSONArray("productSearchLangs");
                return langs != null && langs.contains(Locale.getDefault().getLanguage());
            }
        });
        cloud.register("tuya.m.product.click.number.add", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject product = find(state.getJSONArray("products"), "id", params.getPostData().get("pid"));
                if (product == null) {
                    throw new TuyaCloud.CloudError("PRODUCT_NOT_EXIST", "no product " + params.getPostData().get("pid"));
                }
                product.put("clickNumber", product.getIntValue("clickNumber") + 1);
                return true;
            }
        });
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        for (int i = 0; array != null && i < array.size(); i++) {
            if (String.valueOf(value).equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }
}
