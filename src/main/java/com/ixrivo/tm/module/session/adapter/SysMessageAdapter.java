package com.ixrivo.tm.module.session.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.bean.push.SysMessageBean;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class SysMessageAdapter extends BaseQuickAdapter<SysMessageBean, BaseViewHolder> {

	public SysMessageAdapter(List<SysMessageBean> datas) {
		super(R.layout.item_sys_message, datas);
	}

	@SuppressLint("WrongConstant")
	@Override
	protected void convert(BaseViewHolder helper, SysMessageBean item) {
		// The header label depends on the ext content's type; when it fails to convert to a bean,
		// tv_head keeps whatever a recycled view held.
		PushExtraMapBean extraBean = GsonUtils.convertObj(item.getExtContent(), PushExtraMapBean.class);

		if (extraBean != null) {
			String type = extraBean.getType();

			if (StringUtil.isNotEmpty(type)) {
				// Groups several type codes into one label each; unknown and empty types both fall
				// back to the system message label.
				switch (type) {
					case "my_seedling":
					case "sell_seedling":
						type = "供应";
						break;
					case "my_purchase_quote":
					case "my_purchase":
					case "my_purchase_quote_detail":
					case "purchase":
					case "my_purchase_quote_refuse":
						type = "求购";
						break;
					case "purchase_batch_detail":
					case "purchase_batch":
						type = "工程单";
						break;
					case "my_invite":
					case "my_invite_quote":
					case "invite":
					case "my_invite_second":
						type = "竞价交易";
						break;
					default:
						type = "系统消息";
						break;
				}
			} else {
				type = "系统消息";
			}
			helper.setText(R.id.tv_head, type);
		}


		// Registers the child click that the activity handles to mark the message read and open
		// its link.
		helper.addOnClickListener(R.id.session_item_content);
		// Read status 0 shows the unread dot; any other value hides it.
		helper.getView(R.id.unread_number_tip).setVisibility(item.getReadStatus() == 0 ? View.VISIBLE : View.GONE);
		helper.setText(R.id.tv_title, item.getMsgTitle());
		helper.setText(R.id.tv_body, item.getMsgContent());
		helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getSendTime()));
	}


}
