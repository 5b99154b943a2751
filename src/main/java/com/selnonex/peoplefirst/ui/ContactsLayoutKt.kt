package com.selnonex.peoplefirst.ui
