/*
 * Registers which tools factory class handles each network request bean type, with both key and
 * value given as fully qualified class names. The entries go into strategyClassesNameMappingList,
 * which is inherited from StrategyClassNameMappingBase. Nine request types are registered, from
 * user login to feed log, and the table is filled once when an instance is created.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model;

import com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log.FeedLogDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog.SetPropsLogDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.user_login.LoginDomainBeanToolsFactory;
import com.beldelin.platform.fbsdk.libs.domainbean_model.user_login.LoginNetRequestBean;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_strategy_mapping.StrategyClassNameMappingBase;

/**
 * 存储模块顶层类名的映射关系
 */
public final class DomainBeanHelperClassNameMapping extends StrategyClassNameMappingBase
{
    /**
     * All registration happens in this constructor, so a new request type needs its own put line
     * here before the mapping knows it.
     */
    public DomainBeanHelperClassNameMapping()
    {
        // key是业务NetRequestBean的名称，value是对应的策略工具WorkTools工厂传过来
        strategyClassesNameMappingList.put(LoginNetRequestBean.class.getName(),
                LoginDomainBeanToolsFactory.class.getName());
        // Class.getName() yields the fully qualified name, such as
        // com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRequestBean.
        // Using class literals means a renamed or moved class changes its key at compile time
        // instead of leaving a stale string.
        strategyClassesNameMappingList.put(GetGamePropsNetRequestBean.class.getName(),
        		GetGamePropsDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(SetPropsLogNetRequestBean.class.getName(),
        		SetPropsLogDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(GetMsgListNetRequestBean.class.getName(),
                GetMsgListDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(GetNoReadNetRequestBean.class.getName(),
        		GetNoReadDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(GetFeedInfoNetRequestBean.class.getName(),
        		GetFeedInfoDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(GetAppFriendsNetRequestBean.class.getName(),
        		GetAppFriendsDomainBeanToolsFactory.class.getName());
        strategyClassesNameMappingList.put(GetAllFriendsNetRequestBean.class.getName(),
        		GetAllFriendsDomainBeanToolsFactory.class.getName());
        // Pairs FeedLogNetRequestBean with FeedLogDomainBeanToolsFactory, whose parser turns the
        // bean's post id into the request parameters.
        strategyClassesNameMappingList.put(FeedLogNetRequestBean.class.getName(),
        		FeedLogDomainBeanToolsFactory.class.getName());
    }
}
