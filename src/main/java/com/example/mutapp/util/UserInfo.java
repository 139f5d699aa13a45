/*
 * Keeps the user's profile and session fields in SPUtil, with a setter and a getter overload per
 * field sharing one key. Login state is not stored separately but derived: a non-empty token means
 * signed in.
 */
package com.example.mutapp.util;

public final class UserInfo {
    public static void token(String token) {
        SPUtil.setString("token", token);
    }

    public static String token() {
        return SPUtil.getString("token");
    }

    public static void name(String name) {
        SPUtil.setString("name", name);
    }

    public static String name() {
        // An empty stored name falls back to a default display name, so this getter never returns
        // an empty name.
        return SPUtil.getString("name").isEmpty() ? "示例金融用户" : SPUtil.getString("name");
    }

    public static void phone(String phone) {
        SPUtil.setString("phone", phone);
    }

    public static String phone() {
        return SPUtil.getString("phone");
    }

    /**
     * Signed in means a non-empty token, so removing the token in clear() signs the user out.
     */
    public static boolean isLogin() {
        return !token().isEmpty();
    }

    public static void isBind(boolean isBind) {
        SPUtil.setBoolean("isBind", isBind);
    }

    public static boolean isBind() {
        return SPUtil.getBoolean("isBind");
    }

    public static void avatar(String avatar) {
        SPUtil.setString("avatar", avatar);
    }

    public static String avatar() {
        return SPUtil.getString("avatar");
    }

    /**
     * Gives "1" when signed in and "0" otherwise.
     */
    public static String userType() {
        return isLogin() ? "1" : "0";
    }

    public static void uid(String uid) {
        SPUtil.setString("uid", uid);
    }

    public static String uid() {
        return SPUtil.getString("uid");
    }

    public static void account(String account) {
        SPUtil.setString("account", account);
    }

    public static String account() {
        return SPUtil.getString("account");
    }

    public static void expired(String expired) {
        SPUtil.setString("expired", expired);
    }

    public static String expired() {
        return SPUtil.getString("expired");
    }

    public static void orderOpen(String orderOpen) {
        SPUtil.setString("order_open", orderOpen);
    }

    public static String orderOpen(){
        return SPUtil.getString("order_open");
    }

    public static void riskOpen(String riskOpen) {
        SPUtil.setString("risk_open", riskOpen);
    }

    public static String riskOpen(){
        return SPUtil.getString("risk_open");
    }

    public static void newestOpen(String newestOpen) {
        SPUtil.setString("newest_open", newestOpen);
    }

    public static String newestOpen(){
        return SPUtil.getString("newest_open");
    }

    /**
     * Removes the session fields and the three unread flags read by UserFragment, so the next user
     * starts with no dots. The order_open, risk_open and newest_open values are kept.
     */
    public static void clear() {
        SPUtil.remove("token");
        SPUtil.remove("name");
        SPUtil.remove("phone");
        SPUtil.remove("isBind");
        SPUtil.remove("avatar");
        SPUtil.remove("account");
        SPUtil.remove("expired");
        SPUtil.remove("uid");

        SPUtil.remove("order_read");
        SPUtil.remove("risk_read");
        SPUtil.remove("news_read");
    }
}
