package com.ixrivo.hmmylib.bean.user;

/**
 * 当前登录用户的简要信息（调用方未读取任何字段）
 */
public class SimpleMemberInfo {
}
