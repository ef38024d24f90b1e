// Stand-in for the vendor cloud's camera services (AI faces, served services, cloud URLs): the APIs the
// camera pages call, answered from and kept in the cloud stand-in's state. Faces, sightings and new faces
// are lists in the state ("aiFaces", "aiFaceRecords", "aiUnconfirmedFaces"), each entry tagged with its
// home ("gid"); "serves" lists the services bought per device (ai_vision, cloud_storage with its encryptKey);
// "messages" (shared with the message center) the cameras' alarm messages (MSG_REPORT) with their msgCode,
// attachPics and attachVideos, "ipcMessageClassifies" their categories; "cloudUrls" the app's cloud domains; "memoryPoints" the PTZ cameras' memory points (added and deleted by the camera on its memory_point_set DP); "cloudStorage" and "cloudEvents" a camera's recorded pieces and events.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.Iterator;
import java.util.List;

/**
 * register hooks a memory-point observer and each API handler into the given cloud; handlers read
 * and change the shared state directly, and the helpers throw CloudError for missing params,
 * devices or records.
 */
class CameraCloudApis {

    static void register(final TuyaCloud cloud) {
        cloud.addBehaviour(new TuyaCloud.DeviceObserver() {
            @Override
            public void onDpUpdate(String devId, JSONObject dps) {
                String dpId = dpIdOf(cloud, devId, "memory_point_set");
                JSONObject command = dpId == null || !dps.containsKey(dpId) ? null : JSON.parseObject(dps.getString(dpId));
                // A command whose data already holds error is the camera's own report, so it is
                // skipped; otherwise the same DP is published back with error set by memoryPoint.
                if (command != null && !command.getJSONObject("data").containsKey("error")) {
                    JSONObject report = new JSONObject();
                    report.put("type", command.getIntValue("type"));
                    report.put("data", new JSONObject());
                    report.getJSONObject("data").put("error", memoryPoint(cloud, devId, command));
                    JSONObject reportDps = new JSONObject();
                    reportDps.put(dpId, report.toJSONString());
                    cloud.publishDps(devId, reportDps.toJSONString());
                }
            }

            @Override
            public void onInfoUpdate(String devId) {
            }

            @Override
            public void onRemoved(String devId) {
            }
        });
        cloud.register("tuya.m.ai.face.unconfirm.count", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject count = new JSONObject();
                count.put("count", ofHome(list(state, "aiUnconfirmedFaces"), params).size());
                return count;
            }
        });
        cloud.register("tuya.m.ai.face.unconfirm.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return ofHome(list(state, "aiUnconfirmedFaces"), params);
            }
        });
        cloud.register("tuya.m.ai.face.confirm", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject photo = find(list(state, "aiUnconfirmedFaces"), params, "faceId");
                list(state, "aiUnconfirmedFaces").remove(photo);
                // The photo leaves the unconfirmed list whatever the answer; only confirmType 1
                // also adds it as a known face (type 0) under the given name.
                if (param(params, "confirmType").equals("1")) {
                    JSONObject face = new JSONObject();
                    face.put("id", photo.getString("id"));
                    face.put("gid", photo.get("gid"));
                    face.put("name", param(params, "name"));
                    face.put("path", photo.getString("facePath"));
                    face.put("type", 0);
                    face.put("encryption", photo.get("encryption"));
                    list(state, "aiFaces").add(face);
                }
                return true;
            }
        });
        cloud.register("tuya.m.ai.face.aquaintance.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return ofType(ofHome(list(state, "aiFaces"), params), 0);
            }
        });
        cloud.register("tuya.m.ai.face.unaquaintance.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return ofType(ofHome(list(state, "aiFaces"), params), 1);
            }
        });
        cloud.register("tuya.m.ai.face.aquaintance.rename", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                find(list(state, "aiFaces"), params, "faceId").put("name", param(params, "name"));
                return true;
            }
        });
        cloud.register("tuya.m.ai.face.aquaintance.merge", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                List<String> ids = ids(params, "faceIds");
                if (ids.size() < 2) {
                    throw new TuyaCloud.CloudError("PARAM_ILLEGAL", "merging needs two faces or more");
                }
                // The first id survives: sightings of the others move to it, then the other faces
                // are removed.
                String kept = ids.get(0);
                for (Object record : list(state, "aiFaceRecords")) {
                    if (ids.contains(((JSONObject) record).getString("faceId"))) {
                        ((JSONObject) record).put("faceId", kept);
                    }
                }
                removeIds(ofHome(list(state, "aiFaces"), params), list(state, "aiFaces"), ids.subList(1, ids.size()), "id");
                return true;
            }
        });
        cloud.register("tuya.m.ai.face.aquaintance.delete", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                List<String> ids = ids(params, "faceIds");
                removeIds(ofHome(list(state, "aiFaces"), params), list(state, "aiFaces"), ids, "id");
                removeIds(ofHome(list(state, "aiFaceRecords"), params), list(state, "aiFaceRecords"), ids, "faceId");
                return true;
            }
        });
        cloud.register("tuya.m.ai.face.record.by.id.query", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray records = new JSONArray();
                for (Object record : ofHome(list(state, "aiFaceRecords"), params)) {
                    if (param(params, "faceId").equals(((JSONObject) record).getString("faceId"))) {
                        records.add(record);
                    }
                }
                return page(records, params);
            }
        });
        cloud.register("tuya.m.ai.face.record.by.id.delete", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                removeIds(ofHome(list(state, "aiFaceRecords"), params), list(state, "aiFaceRecords"), ids(params, "recordIds"), "id");
                return true;
            }
        });
        cloud.register("tuya.m.ai.face.record.by.timerange.query", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                long from = Long.parseLong(param(params, "timeGT"));
                long to = Long.parseLong(param(params, "timeLT"));
                JSONArray records = new JSONArray();
                for (Object o : ofHome(list(state, "aiFaceRecords"), params)) {
                    JSONObject record = (JSONObject) o;
                    long time = record.getLongValue("createTime");
                    // Both bounds are exclusive; each hit is a copy given the matching face's
                    // name, so stored sightings stay unchanged.
                    if (time > from && time < to) {
                        JSONObject item = (JSONObject) record.clone();
                        for (Object face : list(state, "aiFaces")) {
                            if (((JSONObject) face).getString("id").equals(record.getString("faceId"))) {
                                item.put("name", ((JSONObject) face).getString("name"));
                            }
                        }
                        records.add(item);
                    }
                }
                return page(records, params);
            }
        });
        cloud.register("tuya.customer.serve.type.instance.served.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject status = new JSONObject();
                status.put("served", false);
                for (Object o : list(state, "serves")) {
                    JSONObject serve = (JSONObject) o;
                    if (param(params, "instanceId").equals(serve.getString("instanceId"))
                            && param(params, "serveType").equals(serve.getString("serveType"))) {
                        // expiredTime is in seconds, hence the times 1000 against the clock; if
                        // several entries match, the last one decides.
                        status.put("served", serve.getLongValue("expiredTime") * 1000L > System.currentTimeMillis());
                        status.put("expiredTime", serve.getLongValue("expiredTime"));
                    }
                }
                return status;
            }
        });
        cloud.register("tuya.m.app.cloud.url.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return list(state, "cloudUrls");
            }
        });
        cloud.register("tuya.m.ipc.memory.point.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(state, params).getString("devId");
                JSONArray points = new JSONArray();
                for (Object o : list(state, "memoryPoints")) {
                    if (devId.equals(((JSONObject) o).getString("devId"))) {
                        points.add(o);
                    }
                }
                return points;
            }
        });
        cloud.register("tuya.m.ipc.memory.point.rename", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String id = param(params, "id");
                for (Object o : list(state, "memoryPoints")) {
                    if (id.equals(((JSONObject) o).getString("id"))) {
                        ((JSONObject) o).put("name", param(params, "name"));
                        return true;
                    }
                }
                throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no memory point " + id);
            }
        });
        cloud.register("tuya.m.msg.list.by.json", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject query = JSON.parseObject(param(params, "json"));
                JSONArray codes = query.getJSONArray("msgCodes");
                JSONArray found = new JSONArray();
                for (Object o : list(state, "messages")) {
                    JSONObject message = (JSONObject) o;
                    long time = message.getLongValue("time");
                    if ("MSG_REPORT".equals(message.getString("msgType"))
                            && query.getString("msgSrcId").equals(message.getString("msgSrcId"))
                            && time >= query.getLongValue("startTime") && time <= query.getLongValue("endTime")
                            && (codes == null || codes.contains(message.getString("msgCode")))) {
                        JSONObject item = (JSONObject) message.clone();
                        Object pics = item.get("attachPics");
                        if (pics instanceof JSONArray) {
                            // Only the first picture goes out, as a string, or null for an empty
                            // list.
                            item.put("attachPics", ((JSONArray) pics).isEmpty() ? null : ((JSONArray) pics).getString(0));
                        }
                        found.add(item);
                    }
                }
                java.util.Collections.sort(found, new java.util.Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time"));
                    }
                });
                int offset = query.getIntValue("offset");
                // Newest first; start and end are clamped: offset 20, limit 10 over 25 messages
                // gives the last 5, and offset 30 gives none.
                int end = Math.min(offset + query.getIntValue("limit"), found.size());
                JSONObject page = new JSONObject();
                page.put("totalCount", found.size());
                page.put("datas", new JSONArray(new java.util.ArrayList<Object>(found.subList(Math.min(offset, found.size()), end))));
                return page;
            }
        });
        cloud.register("tuya.m.msg.days.by.json", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject query = JSON.parseObject(param(params, "json"));
                String[] month = query.getString("month").split("-");
                java.util.TimeZone zone = java.util.TimeZone.getTimeZone(query.getString("timeZone"));
                java.util.TreeSet<String> days = new java.util.TreeSet<>();
                for (Object o : list(state, "messages")) {
                    JSONObject message = (JSONObject) o;
                    if (!"MSG_REPORT".equals(message.getString("msgType"))
                            || !query.getString("msgSrcId").equals(message.getString("msgSrcId"))) {
                        continue;
                    }
                    java.util.Calendar calendar = java.util.Calendar.getInstance(zone);
                    calendar.setTimeInMillis(message.getLongValue("time") * 1000L);
                    if (calendar.get(java.util.Calendar.YEAR) == Integer.parseInt(month[0].trim())
                            && calendar.get(java.util.Calendar.MONTH) + 1 == Integer.parseInt(month[1].trim())) {
                        // Days come back as two-digit strings, each once and ascending through the
                        // TreeSet.
                        days.add(String.format(java.util.Locale.US, "%02d", calendar.get(java.util.Calendar.DAY_OF_MONTH)));
                    }
                }
                return new JSONArray(new java.util.ArrayList<Object>(days));
            }
        });
        cloud.register("tuya.m.ipc.msg.sort.tag.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                device(state, params);
                return list(state, "ipcMessageClassifies");
            }
        });
        cloud.register("tuya.m.home.member.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String homeId = param(params, "homeId");
                for (Object o : list(state, "homes")) {
                    if (homeId.equals(((JSONObject) o).getString("homeId"))) {
                        JSONArray members = new JSONArray();
                        for (Object m : list((JSONObject) o, "members")) {
                            JSONObject member = (JSONObject) ((JSONObject) m).clone();
                            member.put("homeId", Long.parseLong(homeId));
                            members.add(member);
                        }
                        return members;
                    }
                }
                throw new TuyaCloud.CloudError("HOME_NOT_EXIST", "no home " + homeId);
            }
        });
        cloud.register("tuya.m.ipc.storage.secret.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(state, params).getString("devId");
                JSONObject secret = new JSONObject();
                secret.put("status", 0);
                for (Object o : list(state, "serves")) {
                    JSONObject serve = (JSONObject) o;
                    if (devId.equals(serve.getString("instanceId")) && "cloud_storage".equals(serve.getString("serveType"))) {
                        boolean inService = serve.getLongValue("expiredTime") * 1000L > System.currentTimeMillis();
                        // status is 0 with no cloud_storage serve, 1 while it runs (with authority
                        // and encryptKey), 2 once expired.
                        secret.put("status", inService ? 1 : 2);
                        if (inService) {
                            JSONObject authority = new JSONObject();
                            authority.put("devId", devId);
                            authority.put("expiredTime", serve.getLongValue("expiredTime"));
                            secret.put("authority", authority.toJSONString());
                            secret.put("encryptKey", serve.getString("encryptKey"));
                        }
                    }
                }
                return secret;
            }
        });
        cloud.register("tuya.m.ipc.storage.cloud.days", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(state, params).getString("devId");
                java.util.TimeZone zone = java.util.TimeZone.getTimeZone(param(params, "timeZone"));
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
                format.setTimeZone(zone);
                java.util.TreeMap<String, JSONObject> days = new java.util.TreeMap<>();
                for (Object o : list(state, "cloudStorage")) {
                    JSONObject piece = (JSONObject) o;
                    if (!devId.equals(piece.getString("devId"))) {
                        continue;
                    }
                    java.util.Calendar calendar = java.util.Calendar.getInstance(zone);
                    calendar.setTimeInMillis(piece.getLongValue("startTime") * 1000L);
                    calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
                    calendar.set(java.util.Calendar.MINUTE, 0);
                    calendar.set(java.util.Calendar.SECOND, 0);
                    calendar.set(java.util.Calendar.MILLISECOND, 0);
                    JSONObject day = new JSONObject();
                    day.put("uploadDay", format.format(calendar.getTime()));
                    day.put("currentStartDayTime", calendar.getTimeInMillis() / 1000L);
                    calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
                    // Each day ends one second before the next local midnight; pieces of one day
                    // collapse into one entry, kept in date order by the TreeMap.
                    day.put("currentDayEndTime", calendar.getTimeInMillis() / 1000L - 1);
                    days.put(day.getString("uploadDay"), day);
                }
                return new JSONArray(new java.util.ArrayList<Object>(days.values()));
            }
        });
        cloud.register("tuya.m.ipc.storage.cloud.timeline", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return between(state, "cloudStorage", params);
            }
        });
        cloud.register("tuya.m.ipc.storage.cloud.tags", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(state, params).getString("devId");
                JSONArray prefixes = JSON.parseArray(param(params, "prefixes"));
                JSONArray tags = new JSONArray();
                for (Object o : list(state, "cloudStorage")) {
                    JSONObject piece = (JSONObject) o;
                    if (devId.equals(piece.getString("devId")) && prefixes.contains(piece.getInteger("prefix"))) {
                        JSONObject tag = new JSONObject();
                        tag.put("prefix", piece.getInteger("prefix"));
                        tag.put("startTime", piece.getLongValue("startTime"));
                        tag.put("endTime", piece.getLongValue("endTime"));
                        tags.add(tag);
                    }
                }
                return tags;
            }
        });
        cloud.register("tuya.m.ipc.storage.cloud.events", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray events = between(state, "cloudEvents", params);
                int offset = Integer.parseInt(param(params, "offset"));
                int limit = Integer.parseInt(param(params, "limit"));
                // A negative limit returns every event from offset on.
                int end = limit < 0 ? events.size() : Math.min(offset + limit, events.size());
                JSONObject page = new JSONObject();
                page.put("totalCount", events.size());
                page.put("datas", new JSONArray(new java.util.ArrayList<Object>(events.subList(Math.min(offset, events.size()), end))));
                return page;
            }
        });
    }

    /**
     * A PTZ camera's memory point command (type 1 add {name}, 2 delete {mpId}, 3 turn to {mpId}): at most 6 points,
     * none added or deleted while cruising. Returns the camera's error code, 0 when done.
     */
    static int memoryPoint(TuyaCloud cloud, String devId, JSONObject command) {
        JSONObject data = command.getJSONObject("data");
        JSONArray all = list(cloud.state(), "memoryPoints");
        JSONArray points = new JSONArray();
        int lastMpId = 0;
        for (Object o : all) {
            if (devId.equals(((JSONObject) o).getString("devId"))) {
                points.add(o);
                lastMpId = Math.max(lastMpId, ((JSONObject) o).getIntValue("mpId"));
            }
        }
        String cruise = dpIdOf(cloud, devId, "cruise_switch");
        boolean cruising = cruise != null && cloud.device(devId).getJSONObject("dps").getBooleanValue(cruise);
        int type = command.getIntValue("type");
        if ((type == 1 || type == 2) && cruising) {
            return 10002;
        }
        if (type == 1) {
            if (points.size() >= 6) {
                return 10001;
            }
            JSONObject point = new JSONObject();
            // New ids follow the device's highest mpId: with points 1 and 3 the next is 4.
            point.put("id", devId + "-mp" + (lastMpId + 1));
            point.put("devId", devId);
            point.put("mpId", String.valueOf(lastMpId + 1));
            point.put("name", data.getString("name"));
            all.add(point);
            return 0;
        }
        // Types 2 and 3 answer 1 when no point has that mpId; a found point is removed only for
        // type 2.
        for (Object o : points) {
            if (((JSONObject) o).getString("mpId").equals(data.getString("mpId"))) {
                if (type == 2) {
                    all.remove(o);
                }
                return 0;
            }
        }
        return 1;
    }

    /** The id of the DP with that code in the device's product, or null. */
    static String dpIdOf(TuyaCloud cloud, String devId, String code) {
        JSONObject device = cloud.device(devId);
        JSONObject product = device == null ? null : cloud.product(device.getString("productId"));
        if (product != null) {
            for (Object o : product.getJSONArray("schema")) {
                if (code.equals(((JSONObject) o).getString("code"))) {
                    return ((JSONObject) o).getString("id");
                }
            }
        }
        return null;
    }

    /** The device the request names (post data devId). */
    static JSONObject device(JSONObject state, ApiParams params) {
        String devId = param(params, "devId");
        for (Object o : list(state, "devices")) {
            if (devId.equals(((JSONObject) o).getString("devId"))) {
                return (JSONObject) o;
            }
        }
        throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
    }

    /** The device's entries of a list that overlap the request's span (timeGT, timeLT in seconds), by start. */
    static JSONArray between(JSONObject state, String name, ApiParams params) {
        String devId = device(state, params).getString("devId");
        long from = Long.parseLong(param(params, "timeGT"));
        long to = Long.parseLong(param(params, "timeLT"));
        JSONArray result = new JSONArray();
        for (Object o : list(state, name)) {
            JSONObject entry = (JSONObject) o;
            // Entries overlap the span when they end after timeGT and start before timeLT: a piece
            // from 100 to 200 matches 150 to 300.
            if (devId.equals(entry.getString("devId")) && entry.getLongValue("endTime") > from && entry.getLongValue("startTime") < to) {
                JSONObject copy = (JSONObject) entry.clone();
                copy.remove("devId");
                result.add(copy);
            }
        }
        java.util.Collections.sort(result, new java.util.Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(((JSONObject) a).getLongValue("startTime"), ((JSONObject) b).getLongValue("startTime"));
            }
        });
        return result;
    }

    /** The state's list of that name, made empty when missing. */
    static JSONArray list(JSONObject state, String name) {
        JSONArray list = state.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            state.put(name, list);
        }
        return list;
    }

    static String param(ApiParams params, String name) {
        Object value = params.getPostData().get(name);
        if (value == null) {
            throw new TuyaCloud.CloudError("PARAM_ILLEGAL", "missing " + name);
        }
        // Values become strings, so numeric and text ids compare alike: gid 5 matches "5".
        return String.valueOf(value);
    }

    /** The entries of the request's home (post data gid). */
    static JSONArray ofHome(JSONArray list, ApiParams params) {
        String gid = param(params, "gid");
        JSONArray result = new JSONArray();
        for (Object o : list) {
            if (gid.equals(((JSONObject) o).getString("gid"))) {
                result.add(o);
            }
        }
        return result;
    }

    static JSONArray ofType(JSONArray faces, int type) {
        JSONArray result = new JSONArray();
        for (Object o : faces) {
            if (((JSONObject) o).getIntValue("type") == type) {
                result.add(o);
            }
        }
        return result;
    }

    /** The entry of the request's home whose id is the post data of that name. */
    static JSONObject find(JSONArray list, ApiParams params, String idParam) {
        String id = param(params, idParam);
        for (Object o : ofHome(list, params)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no " + id);
    }

    /** Ids sent as "[a,b,c]". */
    static List<String> ids(ApiParams params, String name) {
        String value = param(params, name).trim();
        if (value.startsWith("[")) {
            // Only the leading bracket is checked before the last character is dropped; quotes and
            // spaces are then stripped per id, so ["a", "b"] gives a and b.
            value = value.substring(1, value.length() - 1);
        }
        List<String> ids = new java.util.ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim().replace("\"", ""));
            }
        }
        return ids;
    }

    static void removeIds(JSONArray ofHome, JSONArray all, List<String> ids, String key) {
        for (Iterator<Object> it = all.iterator(); it.hasNext(); ) {
            Object o = it.next();
            // Only entries also in the home subset go, so the same ids under another home stay.
            if (ofHome.contains(o) && ids.contains(((JSONObject) o).getString(key))) {
                it.remove();
            }
        }
    }

    static JSONObject page(JSONArray records, ApiParams params) {
        int offset = Integer.parseInt(param(params, "offset"));
        int limit = Integer.parseInt(param(params, "limit"));
        JSONObject page = new JSONObject();
        // datas is a re-parsed copy of the slice; offset 15 over 12 records clamps to an empty
        // page.
        page.put("datas", JSON.parseArray(JSON.toJSONString(records.subList(Math.min(offset, records.size()),
                Math.min(offset + limit, records.size())))));
        page.put("totalCount", records.size());
        return page;
    }
}
