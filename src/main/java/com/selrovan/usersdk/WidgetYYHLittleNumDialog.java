package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the other accounts to switch to; made by its Builder.
 */
public class WidgetYYHLittleNumDialog extends Dialog {

    public WidgetYYHLittleNumDialog(Context context, int theme) {
        super(context, theme);
    }

/**
 * Builds the account-list dialog and filters out the signed-in account.
 */
public static class Builder {
    private Context context;    
    private AccountListAdapter adapter;    
    private AdapterView.OnItemClickListener itemClickListener;
    List datas;

    public Builder(Context context) {
        this.context = context;
    }
    
    /**
     * Call only after create(), which creates the adapter. With no current user the call returns
     * and datas is left unchanged.
     */
    public void setDatas(List datas) {
    	if(datas!=null){
    		Account currentUser = AccountManager.getCurrentUser();
    		if (currentUser == null) {
    			return;
    		}
    		for (int i=0;i<datas.size();i++) {
    			Account account = (Account) datas.get(i);
    			// Entries are matched to the current user by ticket and removed from the caller's
    			// list itself.
    			if (TextUtils.equals(account.ticket, currentUser.ticket)) {
    				datas.remove(i);
    				i--;
    			}    			
    		}
    		// The caller's list object is kept, not copied.
    		this.datas = datas;
            adapter.notifyDataSetChanged();
    	}
		
	}
    
    /**
     * position indexes the filtered list held in datas.
     */
    public Account getAccount(int position) {
    	return (Account) datas.get(position);
	}
    
    public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener){
    	itemClickListener = listener;
    	return this;
    }
    
    public WidgetYYHLittleNumDialog create() {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final WidgetYYHLittleNumDialog dialog = new WidgetYYHLittleNumDialog(context, ResUtils.getStyle("YYHAlertDialog"));
        View mLayout = inflater.inflate(ResUtils.getLayout("yyh_widget_little_dialog"), null);
        
        dialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        ImageView closeIV = (ImageView) mLayout.findViewById(ResUtils.getId("iv_close"));
        ListView listview = (ListView) mLayout.findViewById(ResUtils.getId("yyh_dialog_listview"));
        
        adapter = new AccountListAdapter(this,context);
        // Each create() starts with an empty list until setDatas is called.
        datas = new ArrayList();        
        listview.setAdapter(adapter);       
              
        closeIV.setOnClickListener(new LittleNumDismissListener(this,dialog));
        if (itemClickListener != null) {
        	listview.setOnItemClickListener(itemClickListener);
		}
        return dialog;
    }
}
}
