package com.ixrivo.player.event;

/**
 * 播放凭证过期或无效时发出，订阅方清掉缓存的 STS 凭证后重新获取
 */
public class OnPlayAuthTimeOut {
}
