/*
 * Shows a test's title, instructions and time limit in a dialog that does not close on an outside
 * touch. The three texts come from the fragment arguments under the keys title, instruction and
 * time, so the caller must set all three before showing the dialog. Pressing OK sends
 * TestActivity.INSTRUCTION_DIALOG_CODE to the host activity through InterfaceCommunicator and then
 * dismisses the dialog.
 */
package com.app.engineeringaptitude.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.engineeringaptitude.R;
import com.app.engineeringaptitude.TestActivity;

public class InstructionDialogFragment extends DialogFragment {
	
	View.OnClickListener btn_ok_listner=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			((InterfaceCommunicator)getActivity()).sendRequestCode(TestActivity.INSTRUCTION_DIALOG_CODE);
			InstructionDialogFragment.this.dismiss();
			
		}
	};
	
	TextView tv_cd_test_type;
	TextView tv_cd_instruction;
	TextView tv_cd_time;
	Button btn_cd_ok;
	
	/**
	 * Callback the host activity implements to learn which dialog was confirmed.
	 */
	public interface InterfaceCommunicator {
		public void sendRequestCode(int code);
	}
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.instruction_dialog_layout, container, false);
		
		getDialog().requestWindowFeature(Window.FEATURE_LEFT_ICON);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_menu_camera);
		
		tv_cd_test_type= v.findViewById(R.id.tv_cd_test_type);
		tv_cd_instruction= v.findViewById(R.id.tv_cd_instruction);
		tv_cd_time= v.findViewById(R.id.tv_cd_time);
		btn_cd_ok=v.findViewById(R.id.btn_cd_ok);
		
		
		tv_cd_test_type.setText(getArguments().getString("title"));
		tv_cd_instruction.setText(getArguments().getString("instruction"));
		tv_cd_time.setText(getArguments().getString("time"));
		btn_cd_ok.setOnClickListener(btn_ok_listner);
		
		
		return v;
	}
	
	
	

}
