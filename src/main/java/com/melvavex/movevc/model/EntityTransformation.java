/*
 * Turns server response beans into fresh objects that the app can use. Several methods copy
 * entities field by field into new instances, so later edits do not touch the parsed response.
 * LoginInfoToUser also merges the server user into the user cached in preferences under "user",
 * saves the result and posts a USER_CHANGE event. The list converters return an empty list, never
 * null, when there is no data.
 */
package com.melvavex.movevc.model;

import android.text.TextUtils;

import com.melvavex.movevc.model.bean.NoticeBoard;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.NotGetRMB;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**此类重现构造数据对象
 *
 */
public class EntityTransformation {
    String name = "";

    public static boolean beanToLoginStatus(Response<String> response) {
        // The code is a string and is parsed. For example "200" gives true and "401" gives false,
        // while a null or non-numeric code throws NumberFormatException instead of returning
        // false.
        return response != null && Integer.parseInt(response.getCode()) == 200;
    }


    public static List<String> noticeBoardToStringList(List<NoticeBoard> beans) {
        // The titles keep the input order. A null or empty input gives an empty list.
        List<String> infos = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (NoticeBoard b : beans) {
                infos.add(b.getTitle());
            }
        }
        return infos;
    }

    /**
     * 用户的所有信息,只取需要的
     *
     * @param response
     * @return
     */
    public static User LoginInfoToSignIn(Response<User> response) {
        // The response itself must not be null. A null data payload returns null. The copy is
        // built without any cached state and leaves out the not-got-RMB list.
        User entity = response.getData();
        User user;
        if (entity != null) {
            user = new User();
            user.setIsStaff(entity.getIsStaff());
            user.setMobile(entity.getMobile());
            user.setHp(entity.getHp());
            user.setInvitNum(entity.getInvitNum());
            user.setInvitCode(entity.getInvitCode());
            user.setBuyNum(entity.getBuyNum());
            user.setUserId(entity.getUserId());
            user.setWhetherSignIn(entity.getWhetherSignIn());
            user.setBalance(entity.getBalance());
            user.setMaxBalanceForMonth(entity.getMaxBalanceForMonth());
            user.setX_Auth_Token(entity.getX_Auth_Token());
            user.setTmp_hp(entity.getTmp_hp());
            user.setHpscale(entity.getHpscale());
            user.setHpscale(entity.getHpscale());
            user.setHpscale(entity.getHpscale());
            user.setTemporaryPower(entity.getTemporaryPower());
            user.setSignInNum(entity.getSignInNum());
            user.setTodayBalence(entity.getTodayBalence());
            // The nested info is copied only when present, and only avatar, city, gender,
            // nickname, province and id; mobile, birthday, weight and height are not copied here.
            if (entity.getUserInfo() != null) {
                User.UserInfoBean userInfoBean = new User.UserInfoBean();
                userInfoBean.setAvatarUrl(entity.getUserInfo().getAvatarUrl());
                userInfoBean.setCity(entity.getUserInfo().getCity());
                userInfoBean.setGender(entity.getUserInfo().getGender());
                userInfoBean.setNickName(entity.getUserInfo().getNickName());
                userInfoBean.setProvince(entity.getUserInfo().getProvince());
                userInfoBean.setId(entity.getUserInfo().getId());
                user.setUserInfo(userInfoBean);
            }
            return user;
        }
        return null;
    }

    public static User LoginInfoToUser(Response<User> response) {
        User entity = response.getData();
        User user;

        // The cached user is read first so that User fields not set below keep their stored
        // values. If this yields null, a new User is created once the data is known to be present.
        user = JsonUtils.fromJson(PreferenceUtils.getString("user", null), User.class);
        if (entity != null) {
            if (user == null)
                user = new User();
            user.setIsStaff(entity.getIsStaff());
            user.setMobile(entity.getMobile());
            user.setHp(entity.getHp());
            user.setInvitNum(entity.getInvitNum());
            user.setInvitCode(entity.getInvitCode());
            user.setBuyNum(entity.getBuyNum());
            user.setUserId(entity.getUserId());
            user.setWhetherSignIn(entity.getWhetherSignIn());
            user.setBalance(entity.getBalance());
            user.setMaxBalanceForMonth(entity.getMaxBalanceForMonth());
            user.setX_Auth_Token(entity.getX_Auth_Token());
            user.setTmp_hp(entity.getTmp_hp());
            user.setHpscale(entity.getHpscale());
            user.setHpscale(entity.getHpscale());
            user.setHpscale(entity.getHpscale());
            user.setTemporaryPower(entity.getTemporaryPower());
            user.setSignInNum(entity.getSignInNum());
            user.setTodayBalence(entity.getTodayBalence());
            if (entity.getUserInfo() != null) {
                User.UserInfoBean userInfoBean;
                // The cached nested bean is reused, so fields not overwritten below keep their
                // stored values.
                if (user.getUserInfo() == null)
                    userInfoBean = new User.UserInfoBean();
                else userInfoBean = user.getUserInfo();
                userInfoBean.setMobile(entity.getUserInfo().getMobile());
                userInfoBean.setBirthday(entity.getUserInfo().getBirthday());
                userInfoBean.setGender(entity.getUserInfo().getGender());
                userInfoBean.setWeight(entity.getUserInfo().getWeight());
                userInfoBean.setHeight(entity.getUserInfo().getHeight());
                userInfoBean.setAvatarUrl(entity.getUserInfo().getAvatarUrl());
                userInfoBean.setCity(entity.getUserInfo().getCity());
                userInfoBean.setGender(entity.getUserInfo().getGender());
                userInfoBean.setNickName(entity.getUserInfo().getNickName());
                userInfoBean.setProvince(entity.getUserInfo().getProvince());
                userInfoBean.setId(entity.getUserInfo().getId());
                user.setUserInfo(userInfoBean);
            }
            // The list is always replaced, never merged. If the server sends no list, the cached
            // entries are cleared to an empty list.
            List<NotGetRMB> notGetRMBS = new ArrayList<>();
            if (response.getData().getNotGetRMB() != null) {
                for (NotGetRMB b : response.getData().getNotGetRMB()) {
                    NotGetRMB b2 = new NotGetRMB();
                    b2.setAction(b.getAction());//：(string, optional),
                    b2.setId(b.getId());
                    b2.setCreatedAt(b.getCreatedAt());//：(string, optional),
                    b2.setEventId(b.getEventId());//：(string, optional),
                    b2.setOrderId(b.getOrderId());//：(string, optional),
                    b2.setOutOrderId(b.getOutOrderId());//：(string, optional),
                    b2.setUpdatedAt(b.getUpdatedAt());//：(string, optional),
                    b2.setUserId(b.getUserId());//：(string, optional),
                    b2.setValue(b.getValue());
                    notGetRMBS.add(b2);

                }
            }
            user.setNotGetRMB(notGetRMBS);
            // The user is saved before the event is posted, so the stored copy matches the JSON
            // sent with the event. If serialization gives an empty string, neither happens, but
            // the merged user is still returned.
            String userInfo = JsonUtils.toJson(user);
            if (!TextUtils.isEmpty(userInfo)) {
                PreferenceUtils.put("user", userInfo);
                EventUtil.postInfoEvent(EventConf.USER_CHANGE,userInfo);
            }
            return user;
        }
        // When the payload is null, the cache is left untouched and no event is sent.
        return null;
    }


    /**将gson表转换为RankList形式
     * @param response
     * @return
     */
    public static List<RankList> beanToRankList(Response<List<RankList>> response){
        // A null response, null data or an empty list each give an empty list. Otherwise every
        // entry is copied into a new RankList in the same order.
        List<RankList> rankLists = new ArrayList<>() ;
        if(response!=null&&response.getData()!=null&&response.getData().size()>0){
            for(RankList r :response.getData()){
                RankList r2 = new RankList() ;
                r2.setId(r.getId());
                r2.setAvatarUrl(r.getAvatarUrl());
                r2.setBalance(r.getBalance());
                r2.setCity(r.getCity());
                r2.setCountry(r.getCountry());
                r2.setCreatedAt(r.getCreatedAt());
                r2.setGender(r.getGender());
                r2.setHp(r.getHp());
                r2.setIsStaff(r.getIsStaff());
                r2.setLanguage(r.getLanguage());
                r2.setMobile(r.getMobile());
                r2.setNickName(r.getNickName());
                r2.setOpenid(r.getOpenid());
                r2.setProvince(r.getProvince());
                r2.setSupervisorId(r.getSupervisorId());
                r2.setTmpHp(r.getTmpHp());
                rankLists.add(r2);
            }
        }
        return rankLists ;
    }

    /**将未兑换列表转换
     * @param response
     * @return
     */
    public static List<NotGetRMB> userInfoToNotGetRMB(Response<User> response){
        // Unlike beanToRankList, this method needs a non-null response, because getData is called
        // before any check. It copies entries the same way LoginInfoToUser does, but caches
        // nothing.
        List<NotGetRMB> notGetRMBS = new ArrayList<>() ;
        if(response.getData()!=null&&response.getData().getNotGetRMB()!=null&& response.getData().getNotGetRMB().size()>0) {
            for (NotGetRMB b : response.getData().getNotGetRMB()) {
                NotGetRMB b2 = new NotGetRMB();
                b2.setAction(b.getAction());//：(string, optional),
                b2.setId(b.getId());
                b2.setCreatedAt(b.getCreatedAt());//：(string, optional),
                b2.setEventId(b.getEventId());//：(string, optional),
                b2.setOrderId(b.getOrderId());//：(string, optional),
                b2.setOutOrderId(b.getOutOrderId());//：(string, optional),
                b2.setUpdatedAt(b.getUpdatedAt());//：(string, optional),
                b2.setUserId(b.getUserId());//：(string, optional),
                b2.setValue(b.getValue());
                notGetRMBS.add(b2);
            }
        }
        return notGetRMBS ;
    }
}
