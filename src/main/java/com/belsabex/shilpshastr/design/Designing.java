/*
 * Shows a menu of structural design calculators, opens each one's activity on a tap, and lets the
 * user spend coins to unlock six of them. On creation it reads a coin balance from DBManager row 1
 * and eleven YES/NO unlock flags from UnlockDataSource row 1 into BlockManger, seeding either row
 * when needed. The flags decide which calculator buttons respond, which lock buttons stay visible
 * and whether three banner ads load. A purchase goes from a lock button through a confirm dialog
 * to buy, which debits the balance, writes both rows back and returns to MainActivity.
 */
package com.belsabex.shilpshastr.design;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.db.BlockManger;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;

public class Designing extends Activity implements View.OnClickListener{
	Button bt1;
	Button bt2;
	Button bt3;
	Button bt4;
	Button bt5;
	Button bt6;
	Button bt7,bt8;
	/**
	 * Lock buttons lock1 to lock6 pair with bt1 to bt6 and unlock items 4 to 9 in that order.
	 */
	Button lock1;
	Button lock2;
	Button lock3;
	Button lock4;
	Button lock5;
	Button lock6;
	DBManager db;
	UnlockDataSource data;
	/**
	 * Holds column 2 of DBManager row 1, as read by GetContact.
	 */
	private String AllUnlock="";
	BlockManger block;
	/**
	 * Coin balance copied from column 1 of DBManager row 1; GetContact refreshes it after each
	 * write.
	 */
	private double Balance=0;
	private com.google.android.gms.ads.AdView adView1; 
	private com.google.android.gms.ads.AdView adView2; 
	private com.google.android.gms.ads.AdView adView3; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.design);
		bt1=(Button)findViewById(R.id.button1);
		bt2=(Button)findViewById(R.id.button3);
		bt3=(Button)findViewById(R.id.button5);
		bt4=(Button)findViewById(R.id.button7);
		bt5=(Button)findViewById(R.id.button9);
		bt6=(Button)findViewById(R.id.button11);		
		bt7=(Button)findViewById(R.id.bt_wind);	
		bt8=(Button)findViewById(R.id.bt_nominal);	
		lock1=(Button)findViewById(R.id.button2);
		lock2=(Button)findViewById(R.id.button4);
		lock3=(Button)findViewById(R.id.button6);
		lock4=(Button)findViewById(R.id.button8);
		lock5=(Button)findViewById(R.id.button10);
		lock6=(Button)findViewById(R.id.button12);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		bt6.setOnClickListener(this);
		bt7.setOnClickListener(this);
		bt8.setOnClickListener(this);
		lock1.setOnClickListener(this);
		lock2.setOnClickListener(this);
		lock3.setOnClickListener(this);
		lock4.setOnClickListener(this);
		lock5.setOnClickListener(this);
		lock6.setOnClickListener(this);
		db=new DBManager(this);
		block=new BlockManger();
		data=new UnlockDataSource(this);
		// The flags must be loaded before the check below and before the clickable and visibility
		// settings that follow.
		GetUnblock();
		
		if(block.ITEM1.contains("")||block.ITEM2.contains("")||block.ITEM3.contains("")||block.ITEM4.contains("")||block.ITEM5.contains("")||block.ITEM6.contains("")||block.ITEM7.contains("")||block.ITEM8.contains("")||block.ITEM9.contains("")||block.ALL_UNLOCK.contains("")||block.AD_BLOCK.contains(""))
		{
			// Inserts a row with all eleven flags set to NO, then reads row 1 again so block holds
			// the stored values.
			createUnblock();
			GetUnblock();
			
		}
		GetContact();
		// An empty flag or a zero balance seeds a row with 200 coins and flag NO, then row 1 is
		// read again.
		if(AllUnlock.equals("")||Balance==0)
		{
		AddContact();
		GetContact();
		}
		ads();
		// Only the first six calculators are gated; bt7 and bt8 stay clickable. Setting clickable
		// here must come after setOnClickListener, because that call makes a view clickable.
		bt1.setClickable(block.getITEM4());
		bt2.setClickable(block.getITEM5());
		bt3.setClickable(block.getITEM6());
		bt4.setClickable(block.getITEM7());
		bt5.setClickable(block.getITEM8());
		bt6.setClickable(block.getITEM9());
		// Hides the lock button of each item already unlocked.
		Checker();
	}
		/**
		 * The odd-numbered button IDs and the two named buttons open a calculator. The
		 * even-numbered IDs are lock buttons that all cost 5000 and map to items 4 to 9 in order.
		 * With a balance of 4999, button4 shows the shortfall dialog instead of the purchase
		 * prompt.
		 */
		public void onClick(View v) {
			switch(v.getId())
	        {
			 case R.id.button1:
					Intent deadload=new Intent(this,DeadLoadCalculator.class);
					startActivity(deadload);
					break;
	        case R.id.button2:
	              
	        	   if(Balance>=5000)
	       		{Enough(5000,4);}
	       		else if(Balance<5000)
	       		{notEnough(5000);}
	            break;
	        case R.id.button3:
	        	Intent liveload=new Intent(this,LiveLoadCalculator.class);
	       		startActivity(liveload);
	            break;
	        case R.id.button4:
	        	if(Balance>=5000)
	        	{Enough(5000,5);}
	        	else if(Balance<5000)
	        	{notEnough(5000);}
	            break;
	        case R.id.button5:
	        	Intent neutralIntent=new Intent(this,NeutralAxis.class);
	        				startActivity(neutralIntent);
	            break;
	        case R.id.button6:
	        	 if(Balance>=5000)
	       		{Enough(5000,6);}
	       		else if(Balance<5000)
	       		{notEnough(5000);}
	            break;
	        case R.id.button7:
	        	Intent moment=new Intent(this,MomentOfResistance.class);
	       				startActivity(moment);
	            break;
	        case R.id.button8:
	        	 if(Balance>=5000)
	       		{Enough(5000,7);}
	       		else if(Balance<5000)
	       		{notEnough(5000);}
	            break;
	        case R.id.button9:
	        	
	        	Intent stressIntent=new Intent(this,Stress.class);
	        				startActivity(stressIntent);
	            break;
	        case R.id.button10:
	        	 if(Balance>=5000)
	       		{Enough(5000,8);}
	       		else if(Balance<5000)
	       		{notEnough(5000);}
	            break;
	        case R.id.button11:
	        	Intent areaIntent=new Intent(this,AreaOfTensileSteel.class);
				startActivity(areaIntent);
	            break;
	        case R.id.button12:
	        	 if(Balance>=5000)
	        		{Enough(5000,9);}
	        		else if(Balance<5000)
	        		{notEnough(5000);}
	        	 break;
	        case R.id.bt_wind:
	        	Intent windIntent=new Intent(this,WindPressure.class);
	        				startActivity(windIntent);
	            break;
	        case R.id.bt_nominal:
	        	Intent nominalIntent=new Intent(this,NominalShearStress.class);
				startActivity(nominalIntent);
	            break;
	        
	        }
		}
		/**
		 * Explains the shortfall and offers a route to Bank. Because cancelable is false, the
		 * dialog can only be dismissed through its buttons.
		 */
		private void notEnough(int coin)
		{
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("You don't have enough coins \n you need "+coin +" coins to unlock ");
		    builder.setCancelable(false);
		    builder.setPositiveButton("Get free coins", new DialogInterface.OnClickListener() {
		        @Override
				public void onClick(DialogInterface arg0, int arg1) {
		        	Intent freeCoins=new Intent(Designing.this,Bank.class);
		        	startActivity(freeCoins);
		        }
		    });
		    builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		            dialog.cancel();
		        }
		    });
		    AlertDialog alert = builder.create();
		    alert.show();
		}
		/**
		 * Confirms the price before spending. buy runs only from the Unlock button, so Back leaves
		 * the balance and the flags untouched.
		 */
		private void Enough(int coins,int item) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("It will cost you "+ coins+" coins");
		    builder.setCancelable(false);
		    builder.setPositiveButton("Unlock", new DialogInterface.OnClickListener() {
		        @Override
				public void onClick(DialogInterface arg0, int arg1) {
		        	buy(coins,item);
		        }
		    });
		    builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		            dialog.cancel();
		        }
		    });
		    AlertDialog alert = builder.create();
		    alert.show();
			
		}
		/**
		 * Each branch debits the price, writes the new balance to row 1 and rewrites the flag row
		 * with YES in one position, copying the other ten values from block. Example: a balance of
		 * 7000 and item 6 leave 2000 coins and ITEM6 set to YES. An item outside 4 to 9 changes
		 * nothing but still leaves this screen.
		 */
		private void buy(double coins,int item) {
			if(item==4)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, "YES", block.ITEM5, block.ITEM6, block.ITEM7, block.ITEM8, block.ITEM9, block.ALL_UNLOCK, block.AD_BLOCK);
			}
			else if(item==5)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, block.ITEM4, "YES", block.ITEM6, block.ITEM7, block.ITEM8, block.ITEM9, block.ALL_UNLOCK, block.AD_BLOCK);
			}
			else if(item==6)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, block.ITEM4, block.ITEM5, "YES", block.ITEM7, block.ITEM8, block.ITEM9, block.ALL_UNLOCK, block.AD_BLOCK);
			}

			else if(item==7)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, block.ITEM4, block.ITEM5, block.ITEM6, "YES", block.ITEM8, block.ITEM9, block.ALL_UNLOCK, block.AD_BLOCK);
			}
			else if(item==8)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, block.ITEM4, block.ITEM5, block.ITEM6, block.ITEM7, "YES", block.ITEM9, block.ALL_UNLOCK, block.AD_BLOCK);
			}
			else if(item==9)
			{
				Balance=Balance-coins;
				UpdateContact(1, Balance, "NO");
				UpdateUnblock(block.ITEM1, block.ITEM2, block.ITEM3, block.ITEM4, block.ITEM5, block.ITEM6, block.ITEM7, block.ITEM8, "YES", block.ALL_UNLOCK, block.AD_BLOCK);
			}
			// Because this screen is finished here instead of updating its buttons in place, it is
			// rebuilt from the stored values the next time it opens.
			Intent up=new Intent(this,MainActivity.class);
			startActivity(up);
			finish();
		}
		private void Checker() {
			if(block.getITEM4())
			lock1.setVisibility(View.GONE);
			if(block.getITEM5())
			lock2.setVisibility(View.GONE);
			if(block.getITEM6())
			lock3.setVisibility(View.GONE);
			if(block.getITEM7())
			lock4.setVisibility(View.GONE);
			if(block.getITEM8())
			lock5.setVisibility(View.GONE);
			if(block.getITEM9())
			lock6.setVisibility(View.GONE);
			
		}
		
		 //Database Method
		   public void AddContact()
		   { 
			   // Inserts a row with 200 coins and flag NO. A non-negative id means the insert
			   // succeeded, and a toast confirms it.
			   db.open();
		   long id = db.insertContact(200,"NO");
			if (id >= 0) {
				Toast.makeText(this, "Add successful.", Toast.LENGTH_LONG).show();
			   }
			db.close();  
		   }
		
		 public void GetContact()
		   {   
			   	db.open();
		   	// Only row 1 is read: column 1 holds the balance and column 2 the unlock flag. With no
		   	// row, both fields keep their prior values and a toast reports it.
		   	Cursor c = db.getContact(1);
		   	if (c.moveToFirst())
		   	{
		   		
		   			Balance=c.getDouble(1);
		   			AllUnlock=c.getString(2);
		   	}
		   	else
		   	{
		   		Toast.makeText(this, "No contact found", Toast.LENGTH_LONG).show();
		   	}
		   	c.close();
		   	db.close();
		   }
		 
		 
		 public void UpdateContact(long id,double bal,String unlock)
		   {   
			 db.open();
			 db.updateContact( id,  bal,unlock);
		   	 // Reading the row back keeps Balance and AllUnlock in step with what was stored.
		   	 // GetContact also closes db.
		   	 GetContact();	 
		   	
		   }
		 
		 
		 public void DeleteContact()
		   {   
			 db.open();
			 // Removes row 1 and reports the outcome by toast.
			 if (db.deleteContact(1))
			 {
				 Toast.makeText(this, "Delete successful.", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(this, "Delete failed.", Toast.LENGTH_LONG).show();
			}
			db.close();   
		   }
		 
		//Unblock Database
		 
		 private void createUnblock() {
			 data.open();
			 // The arguments follow the same eleven-column order that GetUnblock reads back.
			 data.insert("NO", "NO","NO" ,"NO" ,"NO" , "NO","NO" ,"NO" ,"NO" , "NO","NO" );
			 data.close();
			}
			
			public void GetUnblock()
			  {   
				   	data.open();
				   	// Columns 1 to 11 fill ITEM1 to ITEM9, ALL_UNLOCK and AD_BLOCK in that order,
				   	// and column 0 is not read. Without a row, block keeps its current values.
				   	Cursor c = data.getrow(1);
				   	if (c.moveToFirst())
				   	{
				   		
				   			block.setITEM1(c.getString(1));
				   			block.setITEM2(c.getString(2));
				   			block.setITEM3(c.getString(3));
				   			block.setITEM4(c.getString(4));
				   			block.setITEM5(c.getString(5));
				   			block.setITEM6(c.getString(6));
				   			block.setITEM7(c.getString(7));
				   			block.setITEM8(c.getString(8));
				   			block.setITEM9(c.getString(9));
				   			block.setALL_UNLOCK(c.getString(10));
				   			block.setAD_BLOCK(c.getString(11));
				   			
				   	}
				   	else
				   	{
				   		data.close();
				   	}
				   	c.close();
				   	
			  	
			  }
			
			public void UpdateUnblock(String i1,String i2,String i3,String i4,String i5,String i6,String i7,String i8,String i9,String i10,String i11)
			  {   
			 	data.open();
				 // Row 1 is overwritten with all eleven values, then read back so that block
				 // matches the stored flags.
				 data.update(1, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11);
			   	GetUnblock();
			   	data.close();
			  }

		private void ads() {
			// Banners are added only when the ad-block flag is off. Otherwise the three ad views
			// stay null.
			if(!block.getAd_Block())
			{
			
			this.adView1 = new com.google.android.gms.ads.AdView(this);
			adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			
			
			this.adView2 = new com.google.android.gms.ads.AdView(this);
			adView2.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			
			this.adView3 = new com.google.android.gms.ads.AdView(this);
			adView3.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			adView3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			
			LinearLayout layout1 = (LinearLayout)this.findViewById(R.id.ad1);
			LinearLayout layout2 = (LinearLayout)this.findViewById(R.id.ad2);
			LinearLayout layout3 = (LinearLayout)this.findViewById(R.id.ad3);
			layout1.addView(adView1);
			layout2.addView(adView2);
			layout3.addView(adView3);

			// A single request object is built once and passed to all three banners.
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			
			adView1.loadAd(adRequest);
			adView2.loadAd(adRequest);
			adView3.loadAd(adRequest);
			
			}
		}
		 /**
		  * Reopens both data sources when the activity comes back to the foreground, pairing with
		  * the closes in onPause.
		  */
		 @Override
		 protected void onResume() {
		        super.onResume();
		        db.open();
		        data.open(); 
		    }
		 @Override
		 protected void onPause() {
		        super.onPause();
		        db.close();
		        data.close();
		        
		    }
		 
		 @Override
			protected void onDestroy() {
				// The null checks cover the case where ads() skipped creating the banners because
				// the ad-block flag was on.
				if (adView1 != null) {
					adView1.destroy();
				}
				if (adView2 != null) {
					adView2.destroy();
				}
				if (adView3 != null) {
					adView3.destroy();
				}
				super.onDestroy();
				
				db.close();
		        data.close();
			
			}
		
}
