package com.evnero.geomfrog.model.bean

/**
 * 团队成员，与创建者信息同样的字段
 */
class MemberBean : CreatorInfoBean()
